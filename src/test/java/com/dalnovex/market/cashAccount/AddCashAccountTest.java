/*
 * Walks a member from the wealth centre to the account list and adds a WeChat account, passing the
 * image captcha and the SMS check. The account must then be listed on screen and stored on the
 * server.
 */
package com.dalnovex.market.cashAccount;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCashAccountTest {

    @Test
    public void aWechatAccountIsAddedAfterTheSmsCheck() {
        AppDriver app = Member.start("13800000001", "123456");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        app.tap("ll_change_account");
        app.tap("txt_weichat_account");
        app.type("edt_account", "wx-buyer");
        app.type("edt_name", "Buyer");
        // This submit only leads to the verification step; btn_submit afterwards saves the
        // account.
        app.tap("submit");
        app.type("edt_verif_img", Member.captcha());
        app.tap("send_msm_nums");
        // Member.sms returns the code sent to this number, which the check must accept.
        app.type("edt_msg_num", Member.sms("13800000001"));
        app.tap("btn_submit");
        assertEquals("CashAccountListActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().contains("wx-buyer"));
        // Index 1: the member already has one account, so the new one comes second, stored with
        // type 2 after the WeChat choice.
        assertEquals("2", Member.account().getAsJsonArray("cash_accounts").get(1).getAsJsonObject().get("account_type").getAsString());
    }
}
