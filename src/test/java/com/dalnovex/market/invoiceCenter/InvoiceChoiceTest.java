/*
 * Drives the invoice screen the way checkout uses it. A `Checkout` subscriber on `CoreBus` records
 * each `onUploadInvoiceInfo` call. The test submits in turn: no invoice, the saved company
 * invoice, then a newly entered company invoice. `openInvoices` logs the buyer in on the backend
 * and opens the screen. The delete test reuses it too.
 */
package com.dalnovex.market.invoiceCenter;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.invoiceCenter.IInvoiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InvoiceChoiceTest {

    /** Listens as checkout does for the invoice of the order. */
    public static class Checkout {
        String invoice;

        @SubscribeEvent(eventClass = IInvoiceClient.class)
        public void onUploadInvoiceInfo(String id, String summary) {
            invoice = id + " " + summary;
        }
    }

    /**
     * Issues a backend key for "buyer" and stores login info as "key;buyer;avatar url;Buyer"
     * before launch, so the app starts logged in. It then opens the invoice screen and waits up to
     * 10 s for the saved "Dalnovex Trading" row.
     */
    static AppDriver openInvoices() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        InvoiceActivity.start(app.activity());
        app.waitFor(() -> app.texts().contains("发票抬头：Dalnovex Trading"), 10000);
        return app;
    }

    @Test
    public void noneASavedOrANewCompanyInvoiceIsHandedBackToCheckout() {
        Checkout checkout = new Checkout();
        // Registers before the app starts so the first submit is already heard.
        CoreBus.registerSubscriber(checkout);
        AppDriver app = openInvoices();
        app.tap("submit");
        // Submitting with nothing picked hands back id 0 and the "no invoice needed" text.
        assertEquals("0 不需要发票", checkout.invoice);

        InvoiceActivity.start(app.activity());
        // Each reopening waits for the list to load before tapping, since the rows come from the
        // backend.
        app.waitFor(() -> app.find("img_select") != null, 10000);
        app.tap("img_select");
        app.tap("submit");
        // The saved invoice reports its id 1 with its title and content.
        assertEquals("1 Dalnovex Trading 办公用品", checkout.invoice);

        InvoiceActivity.start(app.activity());
        app.waitFor(() -> app.find("img_new_invoice") != null, 10000);
        app.tap("img_new_invoice");
        app.tap("btn_type_firm");
        app.tap("submit");
        // A company invoice without a name is refused with a toast, and no event is sent.
        assertEquals("请输入单位名称~", ShadowToast.getTextOfLatestToast());
        app.type("edt_invoice_title", "ACME Ltd");
        app.tap("txt_invoice_content");
        app.waitFor(() -> app.find("address_listview") != null, 10000);
        // Row 2 of the content list is the "food" content that appears in the expected summary.
        app.row("address_listview", 2);
        app.tap("submit");
        // Saving the new invoice goes through the backend, so the test waits until the screen has
        // closed.
        app.waitFor(() -> !(app.activity() instanceof InvoiceActivity), 10000);
        assertEquals("2 ACME Ltd 食品", checkout.invoice);
        JsonArray saved = Backend.server().data.getAsJsonObject("invoices").getAsJsonArray("buyer");
        // The new invoice is appended after the existing one, so it sits at index 1.
        assertEquals("ACME Ltd", saved.get(1).getAsJsonObject().get("inv_title").getAsString());
    }
}
