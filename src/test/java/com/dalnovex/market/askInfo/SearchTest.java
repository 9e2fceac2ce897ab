/*
 * Searches the ask-info posts for a keyword and checks that matching offers and needs appear while
 * others do not. It then applies a way filter on the needs page and checks that it hides one need.
 */
package com.dalnovex.market.askInfo;

import com.dalnovex.market.askInfo.search.AskSearchActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aKeywordFindsOffersAndNeedsAndTheNeedFiltersAreSent() {
        AppDriver app = AskInfoTab.open();
        // The first img_right in tree order opens search.
        app.tap("img_right");
        assertTrue(app.activity() instanceof AskSearchActivity);
        app.type("center_edt", "maths");
        app.tap("right_txt");
        app.waitFor(() -> app.texts().contains("Maths exam practice"), 10000);
        assertTrue(app.texts().contains("Maths for middle school"));
        assertFalse(app.texts().contains("Wiring check"));

        // Swipes the pager to its second page, where the needs are listed.
        app.swipe("scrollable_viewpager", 1);
        app.waitFor(() -> app.texts().contains("Online maths help"), 10000);
        // Uses the second ll_select in tree order, the one on the needs page.
        AskInfoTab.nth(app, R.id.ll_select, 1).performClick();
        app.settle();
        app.tap("txt_way02");
        app.tap("btn_comfit");
        // Once way 02 is confirmed, Online maths help leaves the list while Maths exam practice
        // stays.
        app.waitFor(() -> !app.texts().contains("Online maths help"), 10000);
        assertTrue(app.texts().contains("Maths exam practice"));
    }
}
