/*
 * Places a recharge with the first pay way. The payment fails under test and the screen stays on
 * the recharge activity. The backend keeps a recharge of 50 in the unpaid state, and the 1001
 * balance is unchanged.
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
public class RechargeTest {

    @Test
    public void anAlipayRechargeMakesAnOrderThatStaysUnpaid() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("rechange");
        app.row("gridviewPayNum", 1);
        app.row("gridviewPayWay", 0);
        app.tap("checkBox");
        app.tap("btnSubmit");
        // The failure toast marks the end of the pay attempt, so the checks after it do not race
        // the reply.
        app.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("RechangeActivity", app.activity().getClass().getSimpleName());
        // Row 1 of the amounts is the 50 recorded here.
        assertEquals("50", Member.account().getAsJsonArray("recharges").get(0).getAsJsonObject().get("recharge_currency_amount").getAsString());
        assertEquals("unpaid", Member.account().getAsJsonArray("recharges").get(0).getAsJsonObject().get("state").getAsString());
        // Nothing is credited while the recharge is unpaid, so the balance stays at 100.
        assertEquals(100, Member.account().getAsJsonObject("balances").get("1001").getAsInt());
    }
}
