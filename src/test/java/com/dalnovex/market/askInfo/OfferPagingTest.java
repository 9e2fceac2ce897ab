/*
 * Checks that the offer list grows from one page of 10 rows to 13 when scrolled to its end, and
 * goes back to the first page when pulled to refresh.
 */
package com.dalnovex.market.askInfo;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferPagingTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingStartsOver() {
        AppDriver app = AskInfoTab.open();
        assertEquals(10, AskInfoTab.rows(app));
        ListView list = (ListView) app.find("list");
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports rows 8 and 9 as visible out of the adapter's full count, which puts the last row
        // on screen.
        scroll.onScroll(list, 8, 2, list.getAdapter().getCount());
        // Scrolling stops at the end, which is when the next page is requested.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.waitFor(() -> AskInfoTab.rows(app) == 13, 10000);
        // A pull refreshes from page one, so only the first 10 rows remain.
        app.pull("list");
        app.waitFor(() -> AskInfoTab.rows(app) == 10, 10000);
    }
}
