package com.dalnovex.market.askInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import framework.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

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

    /** The n-th view (from 0, in tree order) with this id in the top activity, shown or not. */
    public static View nth(AppDriver app, int id, int n) {
        List<View> found = new ArrayList<>();
        collect(app.activity().getWindow().getDecorView(), id, found);
        return found.get(n);
    }

    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    public static int rows(AppDriver app) {
        ListView list = (ListView) app.find("list");
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
