/*
 * Logs into the seller side from the buyer app's mine tab, first with a wrong password and then
 * with the right one. The wrong attempt must show the backend's error toast and store no seller
 * token. The right one must open the seller main screen showing the store's name and store a
 * token.
 */
package com.dalnovex.marketseller.login;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.main.SellerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerLoginTest {

    @Test
    public void theMineTabsSellerEntryLogsInAndAWrongPasswordShowsTheBackendsMessage() {
        AppDriver app = AppDriver.launchLaterRun();
        // The first launch gets a longer limit, 30000, than the later waits.
        app.waitFor(() -> app.activity() instanceof MainActivity, 30000);
        app.tap("tab_mine");
        app.tap("mine_seller_entry");
        assertTrue(app.activity() instanceof SellerLoginActivity);

        app.type("login_acount", "corner");
        app.type("login_password", "wrong");
        app.tap("login_button");
        app.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Checked right after the failure toast, so a token saved by the failed request would be
        // caught.
        assertNull(AppPreferences.getPreferences().getSellerLoginToken());

        app.type("login_password", "corner123");
        app.tap("login_button");
        app.waitFor(() -> app.activity() instanceof SellerMainActivity && app.texts().contains("Corner Supermarket"), 15000);
        assertNotNull(AppPreferences.getPreferences().getSellerLoginToken());
        // the seller's member login replaces the buyer's login
        assertEquals("corner", AppPreferences.getPreferences().getLoginInfo().split(";")[1]);
    }
}
