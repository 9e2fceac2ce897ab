/*
 * Opens the wallet and checks its coin and earning balances, then opens the records screen and
 * checks its entries by type.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WealthCenterTest {

    @Test
    public void theWalletShowsCoinAndEarningBalancesAndTheRecordsByType() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        // The collection's toString joins the texts with a comma and a space, so each check needs
        // the labels and values side by side, in that order.
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("Coins, 100, Coins frozen, 0, Gold, 50"));
        assertTrue(texts, texts.contains("Diamonds, 300, Diamonds frozen, 20"));
        app.tap("common_right");
        assertEquals("RecordsActivity", app.activity().getClass().getSimpleName());
        // Each entry shows its name and signed amount: +100 for 注册赠送 and +300 for 推广收益.
        assertTrue(app.texts().containsAll(Arrays.asList("注册赠送", "+100", "推广收益", "+300")));
    }
}
