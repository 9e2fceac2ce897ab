/*
 * Covers the favourites screen under Mine. openFavourites logs in as buyer with a freshly issued
 * key, opens favourites, and waits until one known item from each of the three tabs is on screen.
 * list reaches a tab's ListView through the activity's fragments array. CollectRemoveTest reuses
 * both helpers.
 */
package com.dalnovex.market.collect;

import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

    /** Opens Mine, Favourites, logged in. */
    static AppDriver openFavourites() {
        // The saved login is the issued key, user name, avatar link and nickname joined by
        // semicolons.
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        app.tap("btn_collected");
        // Waiting for one item of each tab (goods, store, offline store) makes sure every fragment
        // has loaded before a caller touches its list.
        app.waitFor(() -> app.texts().contains("Bath towel") && app.texts().contains("Corner Supermarket")
                && app.texts().contains("Fresh Corner Wuchang"), 10000);
        return app;
    }

    /** The favourites list of tab n. */
    static ListView list(AppDriver app, int tab) {
        // tab indexes fragments directly: 0 is goods, 1 offline stores, 2 stores, as the deletions
        // in CollectRemoveTest show.
        return (ListView) ((MyCollectActivity) app.activity()).fragments[tab].getView().findViewById(android.R.id.list);
    }

    @Test
    public void threeTabsListTheFavouritesLatestFirstAndTheGoodsPageOn() {
        AppDriver app = openFavourites();
        // Bath towel, the newest favourite, is the first row text, which comes at index 4 of the
        // screen's texts.
        assertEquals("Bath towel", app.texts().get(4));
        // The adapter holds one row beyond the favourites, so a first page of 10 goods gives a
        // count of 11.
        assertEquals(10, list(app, 0).getAdapter().getCount() - 1);
        app.scroll("list");
        app.waitFor(() -> app.texts().contains("Apples 500g"), 10000);
        // The second page adds one goods, Apples 500g, so there are 11 favourites and the count is
        // 12.
        assertEquals(11, list(app, 0).getAdapter().getCount() - 1);
        // The other tabs' lists are laid out too, so their rows show up in texts as well.
        assertTrue(app.texts().contains("Luoyu Road 12"));
        assertTrue(app.texts().contains("Green Valley Farm Shop"));
    }
}
