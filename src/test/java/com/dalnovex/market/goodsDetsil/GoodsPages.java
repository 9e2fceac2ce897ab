package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import framework.prefs.AppPreferences;

/** Opens the goods page the way a user does: from a goods block on the home tab. */
final class GoodsPages {

    private GoodsPages() {
    }

    /** Launches the app (as "buyer" when loggedIn), taps the home view with this id and waits for the goods page. */
    static AppDriver open(boolean loggedIn, String homeView) {
        if (loggedIn) {
            String key = Backend.server().issueKey("buyer");
            AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        }
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find(homeView) != null, 30000);
        app.tap(homeView);
        app.waitFor(() -> app.activity() instanceof GoodsDetailsActivity && app.find("txt_store_name") != null
                && app.texts().contains("Corner Supermarket"), 15000);
        return app;
    }
}
