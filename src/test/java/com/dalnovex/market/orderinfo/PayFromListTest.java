/*
 * Pays an unpaid order from the pending-payment list using a pay option and the pay password
 * "123456". It then checks that the app reaches the result screen, the order's state becomes "20",
 * and the buyer's balance is left at 487.20.
 */
package com.dalnovex.market.orderinfo;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayFromListTest {

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        Buyer.addOrder("70", "70", "10");
        AppDriver app = Buyer.start("[]", true);
        app.tap("tab_mine");
        app.tap("btn_order_stay_pay");
        app.tap("btn_pay");
        app.tap("btn_radio");
        app.type("edt_pay_password", "123456");
        app.tap("btn_submit");
        // Payment runs asynchronously, so the order state and balance are only read once the
        // result screen is showing.
        app.waitFor(() -> app.activity().getClass().getSimpleName().equals("ResultActivity"), 5000);
        assertEquals("20", Buyer.order("70").get("order_state").getAsString());
        assertEquals(487.20, Buyer.balance(), 0.001);
    }
}
