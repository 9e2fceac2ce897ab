/*
 * Deletes favourites on each tab of the favourites screen and checks both the screen and the
 * backend's stored lists. Tab 0 loses one goods and tab 1 one offline store. Tab 2 loses both of
 * its stores, which leaves it empty.
 */
package com.dalnovex.market.collect;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CollectRemoveTest {

    @Test
    public void removingAFavouriteReloadsItsListAndTheLastLeavesItEmpty() {
        AppDriver app = CollectListTest.openFavourites();
        // Child 0 is the first visible row, the newest favourite on the tab.
        CollectListTest.list(app, 0).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        app.waitFor(() -> !app.texts().contains("Bath towel"), 10000);
        CollectListTest.list(app, 1).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        app.waitFor(() -> !app.texts().contains("Fresh Corner Wuchang"), 10000);
        // Tab 2 holds two stores, and each delete reloads the list, so the next store becomes
        // child 0. settle lets that reload finish before the next click.
        for (int i = 0; i < 2; i++) {
            CollectListTest.list(app, 2).getChildAt(0).findViewById(R.id.btn_delete).performClick();
            app.settle();
        }
        app.waitFor(() -> !app.texts().contains("Green Valley Farm Shop"), 10000);
        assertFalse(app.texts().contains("Corner Supermarket"));
        JsonObject data = Backend.server().data;
        // The goods tab had 11 favourites (see CollectListTest), so removing one leaves 10.
        assertEquals(10, data.getAsJsonObject("favorites").getAsJsonArray("buyer").size());
        // One offline store, id "12", remains after the delete on tab 1.
        assertEquals("[\"12\"]", data.getAsJsonObject("favorites_offstore").getAsJsonArray("buyer").toString());
        // Deleting both stores leaves an empty array under buyer rather than removing the key.
        assertEquals(0, data.getAsJsonObject("favorites_store").getAsJsonArray("buyer").size());
    }
}
