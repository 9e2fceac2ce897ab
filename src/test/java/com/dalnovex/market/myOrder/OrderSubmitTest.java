/*
 * Checks submitting the order sheet. One unpaid order is created per store, both sharing a pay
 * number. The cart is emptied, stock is reduced, and the pay sheet opens showing the total.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {

    @Test
    public void submittingMakesOneUnpaidOrderPerStoreEmptiesTheCartAndOpensThePaySheet() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        // The order count and the stock of goods 101 are taken first, so the changes made by the
        // submit can be measured.
        int orders = Buyer.orders().size(), apples = Buyer.storage("101");
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        app.tap("buy_shopping_list");
        // Submitting round-trips to the backend; the pay sheet's radio button shows when it has
        // returned.
        app.waitFor(() -> app.find("btn_radio") != null, 5000);
        assertTrue(app.texts().contains("￥86.10"));
        assertEquals(orders + 2, Buyer.orders().size());
        JsonElement first = Buyer.orders().get(orders), second = Buyer.orders().get(orders + 1);
        // Both orders share one `pay_sn`, so a single payment covers them.
        assertEquals(first.getAsJsonObject().get("pay_sn"), second.getAsJsonObject().get("pay_sn"));
        // State "10" is unpaid; the paid test expects "20".
        assertEquals("10", second.getAsJsonObject().get("order_state").getAsString());
        // The first new order is the store charged 10.00 shipping on the order sheet.
        assertEquals("10.00", first.getAsJsonObject().get("shipping_fee").getAsString());
        assertEquals(0, Buyer.cart().size());
        // Goods 101 had quantity 2 in the cart, so its stock drops by 2.
        assertEquals(apples - 2, Buyer.storage("101"));
    }
}
