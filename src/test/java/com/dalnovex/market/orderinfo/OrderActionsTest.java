/*
 * Checks the order actions from the mine tab's order list. Confirming receipt must close its
 * progress even when the backend finds the order already received. Cancelling an order sets its
 * state to "0" and raises the stock of goods 101 by one.
 */
package com.dalnovex.market.orderinfo;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    @Test
    public void cancelAndConfirmReceiptChangeTheOrderAndTheProgressClosesWhateverTheAnswer() {
        Buyer.addOrder("60", "60", "10");
        Buyer.addOrder("62", "62", "30");
        AppDriver app = Buyer.start("[]", true);
        // The stock of goods 101 is read before the cancel, so the check below can expect exactly
        // one more.
        int apples = Buyer.storage("101");
        app.tap("tab_mine");
        app.tap("btn_mine_all_order");
        app.tap("确认收货");
        // Setting order 62 to state "40" on the backend before the confirm is sent makes the
        // receive call meet an order that is already received.
        Buyer.order("62").addProperty("order_state", "40");
        app.tap("确定");
        app.waitFor(() -> Backend.server().calls.contains("member_order&order_receive"), 5000);
        app.settle();
        // No dialog may stay on screen after settling, whatever the backend answered.
        assertFalse(app.screen().contains("dialog:"));
        app.tap("取消订单");
        app.tap("确定");
        app.waitFor(() -> "0".equals(Buyer.order("60").get("order_state").getAsString()), 5000);
        assertEquals(apples + 1, Buyer.storage("101"));
        app.tap("确认收货");
        app.tap("确定");
        app.waitFor(() -> "40".equals(Buyer.order("2").get("order_state").getAsString()), 5000);
        app.settle();
        assertFalse(app.screen().contains("dialog:"));
    }
}
