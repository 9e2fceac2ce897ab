/*
 * Logs a buyer in, opens a store from the stores list, and walks through its page: header details,
 * the phone button, the share sheet, the report form, and collecting. The checks run in order on
 * one page, and the collect taps at the end both read and change the backend's favorites for the
 * logged-in user.
 */
package com.dalnovex.market.offstore;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffstorePageTest {

    @Test
    public void aStorePageShowsItsHeaderAndBlocksCallsSharesTakesAReportAndIsCollectedAndUncollected() {
        // A key issued by the backend for "buyer" is saved as semicolon-joined login info with the
        // key first, so the app's calls are made as that user.
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        app.waitFor(() -> app.texts().contains("Fresh Corner Wuchang"), 15000);
        // Row 3 of the store list is the store with id 11, as the report check below confirms.
        app.row("list", 3);
        app.waitFor(() -> app.activity() instanceof OffstoreHomePageActivity && app.texts().contains("08:00-22:00"), 15000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Food", "Grocery", "Free delivery over 50", "Zhongnan Bakery")));

        PrintStream out = System.out;
        ByteArrayOutputStream started = new ByteArrayOutputStream();
        // The call intent started by the phone button is printed to standard output, so output is
        // captured into a buffer while the button is tapped.
        System.setOut(new PrintStream(started, true));
        try {
            app.tap("img_phone");
        } finally {
            // The finally block restores standard output even when the tap throws, so later tests
            // still print normally.
            System.setOut(out);
        }
        assertTrue(started.toString(), started.toString().contains("android.intent.action.CALL"));

        app.tap("img_share");
        // The share sheet shows a WeChat entry, and going back closes it before the report button
        // is tapped.
        assertTrue(app.texts().contains("WeChat"));
        app.back();

        app.tap("img_report");
        app.tap("checkBox2");
        app.tap("btn_Compelete");
        app.waitFor(() -> "Report received".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000);
        // The first stored report carries store id 11 and the user "buyer", which ties it to this
        // page and to this login.
        JsonObject report = Backend.server().data.getAsJsonArray("offstore_reports").get(0).getAsJsonObject();
        assertEquals("11", report.get("store_id").getAsString());
        assertEquals("buyer", report.get("user").getAsString());

        JsonObject favorites = Backend.server().data.getAsJsonObject("favorites_offstore");
        // The page opens already collected. The first tap removes "11" and leaves ["12"], and the
        // second tap adds "11" back at the end, giving ["12","11"].
        assertEquals(R.drawable.bar_collect_stypre01_select, collected(app));
        app.tap("img_collect");
        app.waitFor(() -> collected(app) == R.drawable.bar_collect_stypre01, 15000);
        assertEquals("[\"12\"]", favorites.getAsJsonArray("buyer").toString());
        app.tap("img_collect");
        app.waitFor(() -> collected(app) == R.drawable.bar_collect_stypre01_select, 15000);
        assertEquals("[\"12\",\"11\"]", favorites.getAsJsonArray("buyer").toString());
    }

    /** The drawable the page's collect button shows. */
    private int collected(AppDriver app) {
        // Robolectric's shadow reports the resource id the background was loaded from, so the test
        // can compare it with the two collect drawables.
        return shadowOf(app.find("img_collect").getBackground()).getCreatedFromResId();
    }
}
