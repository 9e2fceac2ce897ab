/*
 * Opens the scan screen from the home bar and feeds it picture files as its result. A picture with
 * a shop code opens the goods named in the code, and a picture without a code leaves the app on
 * the home screen with a message.
 */
package com.dalnovex.market.qrCode;

import android.app.Activity;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanTest {

    @Test
    public void aPictureOfAShopCodeOpensItsGoodsAndOneWithoutACodeSaysSo() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("bar_btn_sweep") != null, 30000);
        app.tap("bar_btn_sweep");
        assertTrue(app.activity() instanceof QRCodeActivity);
        // The file URI of a test picture is handed to the scan screen as its result, as if a
        // picture had been chosen.
        app.answer(Activity.RESULT_OK, new File("src/test/resources/qr/goods-101.png").toURI().toString());
        app.waitFor(() -> app.activity() instanceof GoodsDetailsActivity, 10000);
        // The goods id "101" carried by the code reaches the details screen as its goodsId extra.
        assertEquals("101", app.activity().getIntent().getStringExtra("goodsId"));
        app.back();

        app.tap("bar_btn_sweep");
        // An app image with no code in it is used to trigger the not-found path.
        app.answer(Activity.RESULT_OK, new File("src/main/res/mipmap/default_img_bg.png").toURI().toString());
        assertTrue(app.activity() instanceof MainActivity);
        assertTrue(app.screen().contains("No QR code was found in the picture."));
    }
}
