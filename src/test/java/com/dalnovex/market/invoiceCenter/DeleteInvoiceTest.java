/*
 * Deletes the only saved invoice through the delete button and its confirm dialog. The list then
 * shows just the new-invoice entry, and the backend holds no invoice for the buyer.
 */
package com.dalnovex.market.invoiceCenter;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeleteInvoiceTest {

    @Test
    public void deletingTheLastSavedInvoiceLeavesNoRow() {
        AppDriver app = InvoiceChoiceTest.openInvoices();
        app.tap("img_btn_delete");
        // Taps the dialog's confirm button, found by its text.
        app.tap("确定");
        // The deletion round-trips to the backend, so the test waits up to 10 s for the
        // invoice-title row to disappear.
        app.waitFor(() -> !app.texts().contains("发票抬头：Dalnovex Trading"), 10000);
        assertTrue(app.texts().contains("New invoice"));
        // The backend list must be emptied too, not only the screen.
        assertEquals(0, Backend.server().data.getAsJsonObject("invoices").getAsJsonArray("buyer").size());
    }
}
