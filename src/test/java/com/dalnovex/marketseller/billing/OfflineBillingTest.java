package com.dalnovex.marketseller.billing;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.sellerOrder.SellerOffOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineBillingTest {

    @Test
    public void aBillIsMadeForTheStoreAndThePaidOfflineOrdersShowInTheLog() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_offline_order");
        app.type("edt_sum", "36.5");
        app.type("edt_des", "Two bags");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof BillingResultActivity, 10000);
        assertTrue(app.texts().contains("￥36.5"));
        JsonObject bill = Backend.server().data.getAsJsonArray("seller_bills").get(0).getAsJsonObject();
        assertEquals("36.50", bill.get("billing_amount").getAsString());
        assertEquals("1", bill.get("store_id").getAsString());

        app.back();
        app.tap("btn_mine_off_order");
        app.waitFor(() -> app.activity() instanceof SellerOffOrderActivity && app.texts().contains("￥102.00"), 10000);
        assertTrue(app.texts().contains("zhaolin"));
        // store 2's offline order is not this seller's
        assertTrue(!app.texts().contains("￥9.90"));
    }
}
