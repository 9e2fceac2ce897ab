/*
 * Makes an offline bill as the seller. The result screen must show the amount and a QR image, and
 * the backend must store the bill for store 1 with two decimals. The offline order log must list
 * only this seller's paid orders.
 */
package com.dalnovex.marketseller.billing;

import android.graphics.Bitmap;
import android.view.View;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.sellerOrder.SellerOffOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode gives the screen picture real pixels, which the dark-pixel count below
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineBillingTest {

    @Test
    public void aBillIsMadeForTheStoreAndThePaidOfflineOrdersShowInTheLog() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_offline_order");
        app.type("edt_sum", "36.5");
        app.type("edt_des", "Two bags");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof BillingResultActivity, 10000);
        // The screen shows 36.5 as typed, while the backend stores it as 36.50.
        assertTrue(app.texts().contains("￥36.5"));
        // the bill's QR code is seen: its place on the screen is not blank
        Bitmap screen = app.picture();
        View qr = app.find("img_barcode");
        int[] at = new int[2];
        // The view's position in the window locates its area within the screen picture.
        qr.getLocationInWindow(at);
        int dark = 0;
        for (int x = at[0]; x < at[0] + qr.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + qr.getHeight(); y++) {
                // & 0xFF keeps the lowest byte of the ARGB pixel, its blue channel, and a value
                // below 0x80 counts as dark.
                dark += (screen.getPixel(x, y) & 0xFF) < 0x80 ? 1 : 0;
            }
        }
        // More than a tenth of the area must be dark; a 200 by 200 view, for example, needs over
        // 4000 dark pixels.
        assertTrue(dark > qr.getWidth() * qr.getHeight() / 10);
        JsonObject bill = Backend.server().data.getAsJsonArray("seller_bills").get(0).getAsJsonObject();
        assertEquals("36.50", bill.get("billing_amount").getAsString());
        assertEquals("1", bill.get("store_id").getAsString());

        // Going back returns to the seller side, where the offline order log is opened.
        app.back();
        app.tap("btn_mine_off_order");
        app.waitFor(() -> app.activity() instanceof SellerOffOrderActivity && app.texts().contains("￥102.00"), 10000);
        assertTrue(app.texts().contains("zhaolin"));
        // store 2's offline order is not this seller's
        assertTrue(!app.texts().contains("￥9.90"));
    }
}
