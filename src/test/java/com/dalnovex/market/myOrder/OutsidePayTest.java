/*
 * Checks that WeChat and Alipay payments that do not complete leave the order unpaid. The pay
 * sheet stays open, and the Mine tab's pending-payment list still offers to pay 35.60.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OutsidePayTest {

    @Test
    public void unpaidWechatAndAlipayAnswersLeaveTheOrderUnpaid() {
        // A one-row cart gives a single store and order: 12.80×2 + 10.00 shipping = 35.60.
        AppDriver app = Buyer.start("[{\"cart_id\":1,\"goods_id\":\"101\",\"goods_num\":2}]", true);
        int orders = Buyer.orders().size();
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        app.tap("buy_shopping_list");
        app.tap("fl_wpay");
        app.tap("btn_submit");
        // Waits until the app has asked the backend for the payment, then checks the pay sheet is
        // still there.
        app.waitFor(() -> Backend.server().calls.contains("member_payment&pay_new"), 5000);
        assertNotNull(app.find("btn_submit"));
        app.tap("fl_alipay");
        app.tap("btn_submit");
        // The Alipay attempt ends with the payment-failed toast.
        app.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("MyOrderActivity", app.activity().getClass().getSimpleName());
        // The order is still in the unpaid state "10".
        assertEquals("10", Buyer.orders().get(orders).getAsJsonObject().get("order_state").getAsString());
        app.back(); // closes the pay sheet
        app.back();
        app.tap("tab_mine");
        app.tap("btn_order_stay_pay");
        // The pending-payment list shows the "go pay" button with the order's 35.60.
        assertTrue(app.texts().contains("去支付（￥35.60）"));
    }
}
