/*
 * Changes the login password from the settings screen. The flow passes the captcha, then requests
 * and enters the SMS code, then enters the new password twice. It ends back on the settings screen
 * with the backend account holding "newpass2".
 */
package com.dalnovex.market.password;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void theSettingsChangeTheLoginPasswordAfterTheSmsCheck() {
        AppDriver app = Member.start("13800000001", "");
        app.tap("tab_mine");
        app.tap("setting");
        app.tap("txt_change_password");
        // The captcha must be typed before the SMS code is requested, and the SMS code is read
        // from Member after sending, because it only exists once the request has gone out.
        app.type("edt_verif_img", Member.captcha());
        app.tap("send_msm_nums");
        app.type("edt_msg_num", Member.sms("13800000001"));
        app.tap("btn_submit");
        app.type("edt_password", "newpass2");
        app.type("edt_conf_password", "newpass2");
        app.tap("btn_submit");
        assertEquals("SettingActivity", app.activity().getClass().getSimpleName());
        assertEquals("newpass2", Member.account().get("password").getAsString());
    }
}
