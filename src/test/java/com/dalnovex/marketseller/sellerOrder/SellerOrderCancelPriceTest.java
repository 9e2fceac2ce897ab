/*
 * Works on the unpaid-orders tab. A price of 0 is refused, then a new goods price and freight are
 * set on order 9001, and order 9002 is cancelled with the second reason. Order states are read
 * back from the backend after each step: 0 means cancelled and 10 means still unpaid.
 */
package com.dalnovex.marketseller.sellerOrder;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderCancelPriceTest {

    @Test
    public void anUnpaidOrderGetsANewPriceOrIsCancelledWithAReason() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_order_stay_pay");
        app.waitFor(() -> app.texts().contains("买家：zhaolin"), 15000);

        SellerStart.tapInRow(app, "买家：wangwei", R.id.btn_edt_price);
        app.type("edt_price", "0");
        app.tap("txt_positive");
        // The refused price leaves the order unchanged, so the popup is opened again for the valid
        // values.
        app.waitFor(() -> "请填写正确的金额".equals(ShadowToast.getTextOfLatestToast()), 10000);
        SellerStart.tapInRow(app, "买家：wangwei", R.id.btn_edt_price);
        app.type("edt_price", "20");
        app.type("edt_freight", "5");
        app.tap("txt_positive");
        // The total is goods price plus freight, 20 + 5 = 25.00; it is shown in the row and stored
        // as order_amount.
        app.waitFor(() -> app.texts().contains("共1件商品  合计25.00(含运费￥5.00)"), 10000);
        assertEquals("25.00", SellerStart.order("9001").get("order_amount").getAsString());

        SellerStart.tapInRow(app, "买家：zhaolin", R.id.btn_cancel);
        app.tap("txt_reason02");
        app.tap("txt_positive");
        app.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("0", SellerStart.order("9002").get("order_state").getAsString());
        // Cancelling 9002 must not touch 9001, which stays in state 10.
        assertEquals("10", SellerStart.order("9001").get("order_state").getAsString());
        // The popup, shown again for another order, sends the first reason when none is tapped.
        SellerStart.tapInRow(app, "买家：wangwei", R.id.btn_cancel);
        app.tap("txt_positive");
        app.waitFor(() -> "0".equals(SellerStart.order("9001").get("order_state").getAsString()), 10000);
        assertEquals("无效订单", SellerStart.order("9001").get("cancel_msg").getAsString());
    }
}
