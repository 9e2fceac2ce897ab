/*
 * Exchanges coins for gold in the wallet, then tries a second exchange that is larger than the
 * coins left. The second is refused with a toast and leaves the stored balance alone.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Test
    public void coinsBuyGoldAndAnExchangeOverTheBalanceIsRefused() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("exchange");
        // Row 2 is the amount that moves all the coins: from 100 coins and 50 gold, the screen
        // then reads Coins 0 and Gold 150.
        app.row("gridviewPayNum", 2);
        app.tap("btnSubmit");
        assertEquals("WealthCenterActivity", app.activity().getClass().getSimpleName());
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("Coins, 0, Coins frozen, 0, Gold, 150"));
        app.tap("exchange");
        // With 0 coins left, any amount is over the balance, so row 0 is refused as well.
        app.row("gridviewPayNum", 0);
        app.tap("btnSubmit");
        assertEquals("众贝余额不足", ShadowToast.getTextOfLatestToast());
        // The 2001 balance keeps the 150 left by the first exchange.
        assertEquals(150, Member.account().getAsJsonObject("balances").get("2001").getAsInt());
    }
}
