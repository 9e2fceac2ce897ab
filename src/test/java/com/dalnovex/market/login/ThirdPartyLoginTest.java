/*
 * Checks that the QQ and WeChat login buttons report a null result in a toast. The user stays on
 * the login screen, logged out.
 */
package com.dalnovex.market.login;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void qqAndWechatReportNotSignedIn() {
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        app.tap("login_button");
        app.tap("login_qq");
        // The toast names the platform and a null response.
        assertEquals("platform = QQ res  = null", ShadowToast.getTextOfLatestToast());
        app.tap("login_wechat");
        assertEquals("platform = Wechat res  = null", ShadowToast.getTextOfLatestToast());
        assertFalse(CoreBus.getCoreService(LoginService.class).isLoggedIn());
        // A null result must not leave the login screen.
        assertEquals("LoginActivity", app.activity().getClass().getSimpleName());
    }
}
