/*
 * Withdraws 50 from the wallet twice. With a wrong pay password the withdrawal is refused with a
 * toast and the 3001 balance is unchanged. With the right password the result screen opens and
 * that balance falls from 300 to 250.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void aWrongPayPasswordIsRefusedAndTheRightOneWithdraws() {
        AppDriver app = Member.start("13800000001", "123456");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        app.type("edtCaseNum", "50");
        app.tap("checkBox");
        // Six ones do not match the pay password, which the second attempt shows is 123456.
        enter(app, "submit", "1", "1", "1", "1", "1", "1");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(300, Member.account().getAsJsonObject("balances").get("3001").getAsInt());
        enter(app, "submit", "1", "2", "3", "4", "5", "6");
        assertEquals("ResultActivity", app.activity().getClass().getSimpleName());
        assertEquals(250, Member.account().getAsJsonObject("balances").get("3001").getAsInt());
    }

    /**
     * Taps the opener, then one keypad key per digit; each key's id is btn_num_0 followed by the
     * digit, so 5 gives btn_num_05.
     */
    private static void enter(AppDriver app, String opener, String... digits) {
        app.tap(opener);
        for (String digit : digits) {
            app.tap("btn_num_0" + digit);
        }
    }
}
