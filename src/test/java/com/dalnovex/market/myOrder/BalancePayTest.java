/*
 * Checks paying the submitted orders from the balance with the pay password. It reaches the result
 * screen, leaves no progress dialog open, and the backend debits 86.10 and marks both orders paid.
 */
package com.dalnovex.market.myOrder;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BalancePayTest {

    @Test
    public void theBalanceAndPayPasswordPayTheOrder() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        int orders = Buyer.orders().size();
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        app.tap("buy_shopping_list");
        app.tap("btn_radio");
        // This is the pay password that `Buyer.start` gave the account.
        app.type("edt_pay_password", "123456");
        app.tap("btn_submit");
        // Payment round-trips to the backend, so the test waits up to 5 s for the result screen.
        app.waitFor(() -> app.activity().getClass().getSimpleName().equals("ResultActivity"), 5000);
        // the payment's progress dialogs closed with it: none is left behind
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The paid total is 12.80×2 + 9.50×3 + 10.0 shipping + 14.00 + 8.0 shipping = 86.10.
        assertTrue(app.texts().contains("￥86.10"));
        // Balances 450 + 50 = 500, less 86.10, leave 413.90.
        assertEquals(413.90, Buyer.balance(), 0.001);
        // Both orders, one per store, move to state "20" from the unpaid "10".
        assertEquals("20", Buyer.orders().get(orders).getAsJsonObject().get("order_state").getAsString());
        assertEquals("20", Buyer.orders().get(orders + 1).getAsJsonObject().get("order_state").getAsString());
    }
}
