package com.dalnovex.marketseller;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import framework.prefs.AppPreferences;

/** Starts the app with seller "corner" logged in (as a login would leave it) and opens the seller side from the Mine tab. */
public final class SellerStart {

    private SellerStart() {
    }

    public static AppDriver openSellerSide() {
        String token = "test" + System.nanoTime();
        Backend.server().data.getAsJsonObject("seller_tokens").addProperty(token, "corner");
        AppPreferences.getPreferences().setSellerLoginToken(token);
        String key = Backend.server().issueKey("corner");
        AppPreferences.getPreferences().setLoginInfo(key + ";corner;http://img.shop.example/avatar/corner.png;Corner Supermarket");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity, 30000);
        app.tap("tab_mine");
        app.tap("mine_seller_entry");
        app.waitFor(() -> app.texts().contains("Corner Supermarket") && app.find("tab_seller_goods") != null, 15000);
        return app;
    }

    /** Taps the view with this id in the row (or card) that shows text. */
    public static void tapInRow(AppDriver app, String text, int id) {
        android.view.View row = app.find(text);
        while (row.findViewById(id) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(id).performClick();
        app.settle();
    }

    /** The order with this id in the backend's state. */
    public static com.google.gson.JsonObject order(String id) {
        for (com.google.gson.JsonElement e : Backend.server().data.getAsJsonArray("seller_orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
