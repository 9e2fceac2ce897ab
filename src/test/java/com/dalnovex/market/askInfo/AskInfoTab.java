package com.dalnovex.market.askInfo;

import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import framework.prefs.AppPreferences;

/** Starts the app logged in as the seed's buyer and opens the ask-info tab on its offer list. */
public final class AskInfoTab {

    private AskInfoTab() {
    }

    public static AppDriver open() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("tab_ask_info") != null, 30000);
        app.tap("tab_ask_info");
        app.waitFor(() -> app.texts().contains("Wiring check"), 15000);
        return app;
    }

    public static int rows(AppDriver app) {
        ListView list = (ListView) app.find("list");
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
