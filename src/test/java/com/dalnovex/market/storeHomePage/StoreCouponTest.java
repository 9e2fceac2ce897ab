/*
 * Checks that the logged-in buyer sees the shop's coupons for the 50 and 200 thresholds but not
 * the 300 one. Taking the 200 coupon must show the success toast and add voucher id "2" to buyer's
 * taken_vouchers.
 */
package com.dalnovex.market.storeHomePage;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreCouponTest {

    @Test
    public void theShopsFreeCouponsShowAndOneIsTaken() {
        AppDriver app = StorePages.open(true);
        app.tap("btnCoupon");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("消费满50元可用", "消费满200元可用")));
        assertFalse(app.texts().contains("消费满300元可用"));
        // The coupon row is chosen by its text rather than its position, and its btn_submit is
        // tapped.
        SellerStart.tapInRow(app, "消费满200元可用", com.dalnovex.market.supermarket.R.id.btn_submit);
        assertEquals("领取优惠券成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server().data.getAsJsonObject("taken_vouchers").getAsJsonArray("buyer").contains(new JsonPrimitive("2")));
    }
}
