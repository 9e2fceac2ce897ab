/*
 * Logs a member in, logs out from the settings screen, and checks that the mine tab offers login
 * and register again, that the core login service reports no user, and that the backend no longer
 * holds the session key.
 */
package com.dalnovex.market.setting;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void loggingOutEndsTheKeyAndTheMineTabOffersLoginAgain() {
        AppDriver app = Member.start("", "");
        // The key is the first semicolon-separated field of the saved login info, and it is read
        // before logout clears it.
        String key = AppPreferences.getPreferences().getLoginInfo().split(";")[0];
        app.tap("tab_mine");
        app.tap("setting");
        app.tap("btn_logout");
        assertEquals("MainActivity", app.activity().getClass().getSimpleName());
        assertNotNull(app.find("login_button"));
        assertNotNull(app.find("register_button"));
        assertFalse(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        // The backend's key map loses the key, so logout was sent to the server and not only
        // cleared locally.
        assertFalse(Backend.server().keys.containsKey(key));
    }
}
