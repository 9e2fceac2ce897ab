/*
 * Opens store search from the stores tab and starts it from hot word row 0. It checks that the
 * results hold only the matching stores, that a result opens store 12's page, and that the word is
 * then kept in the search history until the history is cleared through a confirm dialog.
 */
package com.dalnovex.market.search;

import com.dalnovex.market.offstore.OffstoreHomePageActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchStoresTest {

    @Test
    public void aHotWordFindsStoresAndIsKeptInTheHistoryUntilCleared() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        app.tap("right_img");
        app.waitFor(() -> app.find("Grocery") != null, 10000);
        // Before any search the history area shows its empty text.
        assertTrue(app.texts().contains("No search history"));

        app.row("hot_keywords_gridview", 0);
        app.waitFor(() -> app.find("Lakeside Fruit Shop") != null, 10000);
        // Fresh Corner Wuchang being absent shows that the results are filtered by the word, not
        // the full store list.
        assertTrue(app.find("Fresh Corner Wuchang") == null);
        assertTrue(app.find("Fruit Stall 16") != null);
        app.tap("Lakeside Fruit Shop");
        assertTrue(app.activity() instanceof OffstoreHomePageActivity);
        assertEquals("12", app.activity().getIntent().getStringExtra("storeId"));
        app.back();
        // Two backs leave the store page and the results, returning to the stores tab.
        app.back();

        app.tap("right_img");
        app.waitFor(() -> app.find("clean_records") != null, 10000);
        // The history now shows "Fruit", the word the search used.
        assertTrue(app.texts().contains("Fruit"));
        app.tap("clean_records");
        app.tap("确定");
        assertTrue(app.texts().contains("No search history"));
    }
}
