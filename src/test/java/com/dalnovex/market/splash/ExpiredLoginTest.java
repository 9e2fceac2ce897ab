/*
 * Checks that a launch with a stored login the backend rejects leaves the login service logged out
 * and empties the stored seller token.
 */
package com.dalnovex.market.splash;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ExpiredLoginTest {

    @Test
    public void aSavedLoginWhoseKeyTheServerNoLongerKnowsIsDropped() {
        // The first semicolon-separated field of the stored login is the key; here it is a fixed
        // string, not one taken from issueKey.
        AppPreferences.getPreferences().setLoginInfo("expired-key;buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppPreferences.getPreferences().setSellerLoginToken("expired-token");
        AppDriver app = AppDriver.launchLaterRun();
        // Seeing the login-info call is not enough by itself: settle lets the app handle the reply
        // before the asserts read its state.
        app.waitFor(() -> Backend.server().calls.contains("login&info"), 10000);
        app.settle();
        assertFalse(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        assertEquals("", AppPreferences.getPreferences().getSellerLoginToken());
    }
}
