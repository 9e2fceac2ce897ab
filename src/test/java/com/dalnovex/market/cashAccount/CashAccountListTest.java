/*
 * Checks the withdrawal account picker. The test adds a second, non-default cash account to the
 * member's stored accounts, logs in, and opens the account list from the withdrawal screen. It
 * then makes the second row the default and checks that the flag moved in the stored accounts.
 * Finally it picks that row and checks that it returns to CashMasonryActivity showing that
 * account.
 */
package com.dalnovex.market.cashAccount;

import android.view.ViewGroup;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashAccountListTest {

    @Test
    public void anotherAccountBecomesTheDefaultAndIsPickedForTheWithdrawal() {
        JsonArray accounts = Member.account().getAsJsonArray("cash_accounts");
        // account_default "0" makes this a non-default account, and being added second it sits at
        // index 1, matching list row 1 below.
        accounts.add(JsonParser.parseString("{\"id\":2,\"account_type\":\"2\",\"account_membername\":\"Buyer\",\"account_number\":\"wx-buyer\",\"account_default\":\"0\"}"));
        AppDriver app = Member.start("13800000001", "123456");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("submit");
        app.tap("ll_change_account");
        ViewGroup list = (ViewGroup) app.find("list");
        list.getChildAt(1).findViewById(R.id.img_default).performClick();
        // Lets the default-change request finish before the flags are read.
        app.settle();
        assertEquals("0", accounts.get(0).getAsJsonObject().get("account_default").getAsString());
        assertEquals("1", accounts.get(1).getAsJsonObject().get("account_default").getAsString());
        app.row("list", 1);
        assertEquals("CashMasonryActivity", app.activity().getClass().getSimpleName());
        // The expected text is the account number followed by 微信 in brackets for this account_type
        // "2" row.
        assertTrue(app.texts().contains("wx-buyer(微信)"));
    }
}
