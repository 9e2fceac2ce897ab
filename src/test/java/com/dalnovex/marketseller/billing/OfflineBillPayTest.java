/*
 * Pays an offline bill as a customer and checks that it reaches the seller's log. Seller corner
 * gets a pay password and balances, then makes a bill of 36.5. The bill's QR code PNG is fetched
 * from the local backend into a temp file and fed to the scanner on the home tab, and the bill
 * screen shows its amount. The balance payment is tried first with the backend's keys cleared,
 * then with them restored. Afterward the balances have fallen by 36.5 and the seller's offline
 * order log lists the payment with its payer.
 */
package com.dalnovex.marketseller.billing;

import android.app.Activity;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.offlineOrder.OfflineOrderActivity;
import com.dalnovex.market.qrCode.QRCodeActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.sellerOrder.SellerOffOrderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode gives bitmaps real pixels, which the fetched QR code image is decoded from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineBillPayTest {

    @Test
    public void aBillScannedFromItsQrCodeIsPaidFromTheBalanceAndJoinsTheSellersLog() throws Exception {
        // Uses the backend's accounts object if it has one, otherwise a new one, and puts it under
        // accounts either way.
        JsonObject accounts = Backend.server().data.has("accounts") ? Backend.server().data.getAsJsonObject("accounts") : new JsonObject();
        Backend.server().data.add("accounts", accounts);
        // 30 plus 20 gives 50 to pay from.
        accounts.add("corner", JsonParser.parseString("{\"paypwd\":\"123456\",\"balances\":{\"2001\":30,\"1001\":20}}"));
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_offline_order");
        app.type("edt_sum", "36.5");
        app.type("edt_des", "Two bags");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof BillingResultActivity, 10000);
        String billId = Backend.server().data.getAsJsonArray("seller_bills").get(0).getAsJsonObject().get("id").getAsString();
        File code = File.createTempFile("bill", ".png");
        // The backend serves the bill's QR code by bill id, and copying it to a file lets the scan
        // result be given as a file URI.
        try (InputStream png = new URL("http://127.0.0.1:" + Backend.server().port() + "/?mod=qrcode&op=offorder&offbilling_id=" + billId).openStream()) {
            Files.copy(png, code.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        // Backs out to the main screen, however many screens billing left open.
        while (!(app.activity() instanceof MainActivity)) {
            app.back();
        }
        app.tap("tab_home");
        app.tap("bar_btn_sweep");
        assertTrue(app.activity() instanceof QRCodeActivity);
        // The scanner's result is answered as successful, with the code file's URI as its data.
        app.answer(Activity.RESULT_OK, code.toURI().toString());
        app.waitFor(() -> app.activity() instanceof OfflineOrderActivity && app.texts().contains("Two bags"), 10000);
        assertTrue(app.texts().contains("￥36.50"));
        app.tap("btn_submit");
        app.waitFor(() -> app.find("btn_radio") != null, 10000);
        app.tap("btn_radio");
        app.type("edt_pay_password", "123456");
        // A check that fails with an error shows it and takes the progress dialog down.
        Map<String, String> keys = new HashMap<>(Backend.server().keys);
        // The keys are copied first so that putAll can restore them; while they are cleared, the
        // payment fails with 请先登录.
        Backend.server().keys.clear();
        app.tap("btn_submit");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Backend.server().keys.putAll(keys);
        app.tap("btn_submit");
        app.waitFor(() -> app.activity().getClass().getSimpleName().equals("ResultActivity"), 10000);
        JsonObject balances = accounts.getAsJsonObject("corner").getAsJsonObject("balances");
        // Whatever the split between the two balances, their sum drops from 50 to 13.5, that is by
        // 36.5; the 0.001 margin absorbs double rounding.
        assertEquals(13.5, balances.get("2001").getAsDouble() + balances.get("1001").getAsDouble(), 0.001);

        while (!(app.activity() instanceof MainActivity)) {
            app.back();
        }
        app.tap("tab_mine");
        app.tap("mine_seller_entry");
        app.tap("btn_mine_off_order");
        app.waitFor(() -> app.activity() instanceof SellerOffOrderActivity && app.texts().contains("￥36.50"), 10000);
        // The log names the payer corner, the same account that made the bill.
        assertTrue(app.texts().contains("corner"));
    }
}
