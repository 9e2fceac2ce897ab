/*
 * Registers a new mobile number. A wrong SMS code is refused with a toast, and the right code
 * leads to the login screen with the new number filled in. Logging in with it reaches the home
 * screen, and the backend's users list then holds the account.
 */
package com.dalnovex.market.register;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void aWrongSmsCodeIsRefusedThenTheNewAccountFillsTheLoginScreen() {
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        app.tap("login_button");
        app.tap("common_right");
        app.type("edt_phone", "13900000002");
        app.tap("send_msm_nums");
        app.type("edt_password", "pass123");
        // The wrong code always differs from the real one: if the real code is "000000", "111111"
        // is typed, and otherwise "000000".
        app.type("edt_msg_num", "000000".equals(Member.sms("13900000002")) ? "111111" : "000000");
        app.tap("btn_submit");
        // The refusal is a toast, "短信验证码错误", and the app stays on the register screen, so the code
        // field can be filled again.
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        app.type("edt_msg_num", Member.sms("13900000002"));
        app.tap("btn_submit");
        assertEquals("LoginActivity", app.activity().getClass().getSimpleName());
        // The login screen is filled with the new number, so tapping login straight away works.
        assertTrue(app.texts().contains("13900000002"));
        app.tap("login_button");
        assertEquals("MainActivity", app.activity().getClass().getSimpleName());
        assertTrue(Backend.server().data.getAsJsonArray("users").toString().contains("\"username\":\"13900000002\""));
    }
}
