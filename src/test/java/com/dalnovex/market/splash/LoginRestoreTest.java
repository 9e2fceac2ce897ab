/*
 * Checks that a stored login whose key the backend issued survives launch. After the login-info
 * call is answered, the login service must report logged in and the stored login must still start
 * with the same key.
 */
package com.dalnovex.market.splash;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRestoreTest {

    @Test
    public void aSavedLoginIsKnownAgainWhileTheServerKnowsItsKey() {
        // issueKey gives a key the backend accepts for buyer; it goes in as the first
        // semicolon-separated field of the stored login.
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> Backend.server().calls.contains("login&info"), 10000);
        app.settle();
        assertTrue(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        assertTrue(AppPreferences.getPreferences().getLoginInfo().startsWith(key + ";"));
    }
}
