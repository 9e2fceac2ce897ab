/*
 * Requests a withdrawal of 50 without a pay password and checks that the app sends the user to set
 * one. That setup passes a captcha and an SMS code and stores "123456" as the account's paypwd.
 * Afterwards the withdraw screen no longer redirects, because it now knows a pay password is set.
 */
package com.dalnovex.market.payPassword;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void withdrawingWithoutAPayPasswordLeadsToSettingOne() {
        AppDriver app = Member.start("13800000001", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        app.type("edtCaseNum", "50");
        // The check box must be ticked before submit counts as a withdrawal request.
        app.tap("checkBox");
        app.tap("submit");
        assertEquals("PayPasswordVerifActivity", app.activity().getClass().getSimpleName());
        app.type("edt_verif_img", Member.captcha());
        app.tap("send_msm_nums");
        app.type("edt_msg_num", Member.sms("13800000001"));
        app.tap("btn_submit");
        app.type("edt_password", "123456");
        app.type("edt_conf_password", "123456");
        app.tap("btn_submit");
        // Setting the password returns to the withdraw screen instead of starting a new one.
        assertEquals("CashMasonryActivity", app.activity().getClass().getSimpleName());
        assertEquals("123456", Member.account().get("paypwd").getAsString());
        // the withdraw screen knows the password is set now
        app.tap("submit");
        // The second submit stays on the withdraw screen and offers the forgotten pay password
        // link, which only shows once a pay password exists.
        assertEquals("CashMasonryActivity", app.activity().getClass().getSimpleName());
        assertNotNull(app.find("txt_forget_pay_pw"));
    }
}
