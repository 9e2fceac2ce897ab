/*
 * Opens an order from the mine tab's full order list and checks that its detail screen shows the
 * state, contact line, order number and amount, and that tapping a goods name opens that goods'
 * page.
 */
package com.dalnovex.market.orderinfo;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void anOrdersGoodsOpenItsDetailsAndTheirGoodsPage() {
        AppDriver app = Buyer.start("[]", true);
        app.tap("tab_mine");
        app.tap("btn_mine_all_order");
        app.tap("container_goods");
        assertEquals("OrderDesActivity", app.activity().getClass().getSimpleName());
        // The order number, the contact line and the price ￥39.90 come from the order fixture set
        // up by Buyer.start.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("待收货", "Li Lei    13800000001", "订单编号：20261210000002", "￥39.90")));
        app.tap("Northeast rice 5kg");
        assertEquals("GoodsDetailsActivity", app.activity().getClass().getSimpleName());
    }
}
