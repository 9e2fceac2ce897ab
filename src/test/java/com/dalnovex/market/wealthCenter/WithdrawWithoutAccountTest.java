/*
 * Removes the account's cash_accounts before start, then taps withdraw in the wallet. The app must
 * land on the withdraw screen showing the prompt to choose an account.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawWithoutAccountTest {

    @Test
    public void withoutADefaultAccountTheWithdrawScreenAsksForOne() {
        // Removed before the app starts, so no default account is ever loaded.
        Member.account().remove("cash_accounts");
        AppDriver app = Member.start("13800000001", "123456");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        assertEquals("CashMasonryActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().contains("请选择提现账号"));
    }
}
