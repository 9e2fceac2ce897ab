/*
 * Opens the stores tab of a launched app against the test backend and checks, in one continuous
 * run, the nearby-store list, loading its next page, filtering by class, and sorting. Every step
 * shares one AppDriver and depends on the screen left by the step before, so the steps cannot be
 * reordered.
 */
package com.dalnovex.market.offstore;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OffstoreListTest {

    @Test
    public void theStoresTabListsNearbyStoresByPageClassAndSort() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        // The list fills asynchronously, so the test waits up to 15 s for the first store before
        // it reads any texts.
        app.waitFor(() -> app.texts().contains("Zhongnan Bakery"), 15000);
        List<String> texts = app.texts();
        // Stores appear in the backend's order, so comparing indexes checks that Zhongnan Bakery
        // comes before Fresh Corner Wuchang, and that Tianhe Daily Mart is left out of this city's
        // list.
        assertTrue(texts.indexOf("Zhongnan Bakery") < texts.indexOf("Fresh Corner Wuchang"));
        assertTrue(texts.contains("241m"));
        assertFalse(texts.contains("Tianhe Daily Mart"));

        // the city has 11 stores: a swipe to the end of the first 10 loads the 11th
        ListView list = (ListView) app.find("list");
        long t = SystemClock.uptimeMillis();
        // The four events drag a finger at x 100 from y 1500 up to y 300, with each event stamped
        // 50 ms after the one before, which scrolls the list to its last row.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, step[0], 100, step[1], 0));
        }
        app.waitFor(() -> app.texts().contains("Corner Shop 22"), 15000);
        // The backend logs each request by name, so this shows that the next page came through the
        // offstore&list call.
        assertTrue(Backend.server().calls.contains("offstore&list"));

        app.tap("classify");
        // Picking the second row of the class grid filters the list, which is why the bakery must
        // disappear before the fruit stores are checked.
        app.row("gridview", 1);
        app.waitFor(() -> !app.texts().contains("Zhongnan Bakery"), 15000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Fruit Stall 16", "Lakeside Fruit Shop")));

        app.tap("sort");
        // The sort grid is looked up while its popup is open, so its adapter can still be read
        // after the app has moved on to the search screen.
        android.widget.GridView sorts = (android.widget.GridView) app.find("free_mic_grid_view");
        app.tap("Top rated");
        // Under "Top rated" the order of the two fruit stores flips, with Lakeside Fruit Shop now
        // first.
        app.waitFor(() -> app.texts().indexOf("Lakeside Fruit Shop") < app.texts().indexOf("Fruit Stall 16"), 15000);
        // the search button opens the search screen
        app.tap("right_img");
        assertTrue(app.activity() instanceof com.dalnovex.market.search.SearchActivity);
        // the chosen sort is marked in the sort popup's rows
        assertEquals(android.view.View.VISIBLE, sorts.getAdapter().getView(0, null, sorts).findViewById(com.dalnovex.market.supermarket.R.id.focus_img).getVisibility());
        assertEquals(android.view.View.GONE, sorts.getAdapter().getView(3, null, sorts).findViewById(com.dalnovex.market.supermarket.R.id.focus_img).getVisibility());
    }
}
