/*
 * Checks that a member with no mobile who chooses a withdrawal account is sent to bind a phone
 * first. A wrong SMS code must be refused, and the right one must bind the number and move on to
 * the account screen.
 */
package com.dalnovex.market.bindPhone;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void aMemberWithoutMobileBindsOneBeforeChoosingAWithdrawalAccount() {
        // Starts a member with empty credentials, so the account holds no mobile until the bind
        // below.
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        app.tap("ll_change_account");
        assertEquals("BindPhoneActivity", app.activity().getClass().getSimpleName());
        // The change-verification header is absent, so this screen binds a first number rather
        // than changing one.
        assertFalse(app.texts().contains("修改手机验证"));
        app.type("edt_phone", "13800000009");
        app.type("edt_verif_img", Member.captcha());
        app.tap("send_msm_nums");
        // Types a code certain to differ from the one sent: 111111 if the sent code is 000000,
        // else 000000.
        app.type("edt_msg_num", "000000".equals(Member.sms("13800000009")) ? "111111" : "000000");
        app.tap("btn_submit");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        app.type("edt_msg_num", Member.sms("13800000009"));
        app.tap("btn_submit");
        assertEquals("CashMasonryActivity", app.activity().getClass().getSimpleName());
        // The server's account now records the bound number.
        assertEquals("13800000009", Member.account().get("mobile").getAsString());
    }
}
