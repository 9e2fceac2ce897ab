/*
 * Checks password login from the Mine tab. An empty password and a wrong one are refused with
 * toasts and leave the user logged out. The right password returns to the main screen showing the
 * buyer's name and stores the login info.
 */
package com.dalnovex.market.login;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void anEmptyFieldAndAWrongPasswordAreRefusedThenTheRightOneLogsIn() {
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        // The first tap opens the login screen; the same button then submits.
        app.tap("login_button");
        app.type("login_acount", "buyer");
        // With the account filled but no password, the app asks for the password.
        app.tap("login_button");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        app.type("login_password", "wrong");
        app.tap("login_button");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused attempt must not leave `LoginService` logged in.
        assertFalse(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        app.type("login_password", "buyer123");
        app.tap("login_button");
        assertEquals("MainActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().contains("Buyer"));
        // Once logged in, the register button is gone from the Mine tab.
        assertNull(app.find("register_button"));
        assertTrue(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        // The stored info ends with the same "buyer;avatar;Buyer" fields that the other tests
        // write to start logged in, after the session key.
        assertTrue(AppPreferences.getPreferences().getLoginInfo().endsWith(";buyer;http://img.shop.example/avatar/buyer.png;Buyer"));
    }
}
