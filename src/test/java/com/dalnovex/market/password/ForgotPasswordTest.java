/*
 * Resets a forgotten password from the login screen for a mobile number stored on the backend
 * account. The flow passes a captcha dialog, then the SMS code, then the new password, and ends on
 * the login screen with the account holding "newpass1".
 */
package com.dalnovex.market.password;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void captchaAndSmsCodeLetTheUserSetANewPassword() {
        // The account's mobile is set before launch so the number typed below matches the account.
        Member.account().addProperty("mobile", "13800000001");
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        app.tap("login_button");
        app.tap("retrieve_password");
        app.type("edt_phone", "13800000001");
        app.tap("send_msm_nums");
        // A first attempt enters the fixed code "0000", then the request is sent again with the
        // real captcha from Member.
        app.type("ed_input", "0000");
        app.tap("btn_Compelete");
        app.tap("send_msm_nums");
        app.type("ed_input", Member.captcha());
        app.tap("btn_Compelete");
        // The SMS code only exists after the captcha is accepted, so it is read from Member at
        // this point.
        app.type("edt_msg_num", Member.sms("13800000001"));
        app.tap("btn_submit");
        app.type("edt_password", "newpass1");
        app.type("edt_conf_password", "newpass1");
        app.tap("btn_submit");
        assertEquals("LoginActivity", app.activity().getClass().getSimpleName());
        assertEquals("newpass1", Member.account().get("password").getAsString());
    }
}
