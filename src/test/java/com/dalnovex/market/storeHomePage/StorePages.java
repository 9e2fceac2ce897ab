/*
 * Shared helpers for the shop page tests. open can store a buyer login, then launches and taps the
 * home block's imgRight until Corner Supermarket's page is showing. list, rows and scrollToEnd
 * then reach into that page's fragments to read and page its goods lists.
 */
package com.dalnovex.market.storeHomePage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import framework.prefs.AppPreferences;

/** Opens shop 1's page the way a user does: from its block on the home tab. */
final class StorePages {

    /**
     * The constructor is private, so these static helpers are never instantiated.
     */
    private StorePages() {
    }

    /**
     * With loggedIn true, buyer gets a key the backend accepts before launch; with false the page
     * is opened logged out.
     */
    static AppDriver open(boolean loggedIn) {
        if (loggedIn) {
            String key = Backend.server().issueKey("buyer");
            AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        }
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("imgRight") != null, 30000);
        app.tap("imgRight");
        app.waitFor(() -> app.activity() instanceof StoreHomePageActivity && app.texts().contains("Corner Supermarket"), 15000);
        return app;
    }

    /** The i-th page's (0 home, 1 goods, 2 promotions) list. */
    static RecyclerView list(AppDriver app, int page) {
        // Fragment 0 of the activity must be the StoreHomePageFragment, and its child fragments
        // must be in page order; otherwise the cast fails or the wrong list comes back.
        StoreHomePageFragment home = (StoreHomePageFragment) ((android.support.v4.app.FragmentActivity) app.activity())
                .getSupportFragmentManager().getFragments().get(0);
        // Returns null if the page's view holds no RecyclerView.
        return find(home.getChildFragmentManager().getFragments().get(page).getView());
    }

    /**
     * Depth-first search for the first RecyclerView under view, or null if there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static java.util.List<com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem> rows(RecyclerView list) {
        // The unchecked cast holds only while the adapter is a BaseRecyclerAdapter of
        // StoreGoodItem; getItems gives the rows loaded so far.
        return ((com.dalnovex.market.adapter.BaseRecyclerAdapter<com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem>) list.getAdapter()).getItems();
    }

    /** Scrolls the list to its end and lets it settle, as a finger's fling does. */
    static void scrollToEnd(AppDriver app, RecyclerView list) {
        // Scrolls to the last index, for example 19 when 20 rows are loaded; settle then lets any
        // next page load before the rows are read.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
    }
}
