/*
 * Works the seller's offline store screen. It edits a bound store's QQ and closing time, deletes
 * an unbound application, filters the free stores and unbinds the bound store. Screen text and
 * backend lists are checked after each step.
 */
package com.dalnovex.marketseller.bind;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.bind.detail.SellerOffstoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerOffstoreTest {

    @Test
    public void boundStoresAreEditedAndUnboundApplicationsDeletedAndFreeStoresListed() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("fl_my_offstore");
        app.waitFor(() -> app.texts().contains("Fresh Corner Wuchang") && app.texts().contains("状态：审核中"), 10000);

        app.tap("txt_bind_edt");
        app.waitFor(() -> app.activity() instanceof SellerOffstoreDetailActivity && app.texts().contains("10001"), 10000);
        app.type("edt_qq", "20002");
        app.tap("txt_end_time");
        // The latest dialog is the time picker; setting the time and then clicking its positive
        // button picks 18:30 as a user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.texts().contains("结束：18:30"));
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof SellerOffstoreActivity, 10000);
        // The edit is stored on store 11's details on the backend.
        assertEquals("20002", Backend.server().data.getAsJsonObject("seller_store_details").getAsJsonObject("11").get("contacts_qq").getAsString());

        app.tap("txt_appl_delete");
        // 确定 confirms the delete dialog.
        app.tap("确定");
        app.waitFor(() -> !app.texts().contains("Lakeside Fruit Shop"), 10000);
        // Deleting the application leaves one in the backend list.
        assertEquals(1, Backend.server().data.getAsJsonArray("seller_applications").size());

        app.tap("btn_add");
        app.waitFor(() -> app.activity() instanceof SellerOffstoreFreeActivity && app.texts().contains("状态：可绑定"), 10000);
        // Row 1 of the class grid filters the list: one free store drops out, and the shop whose
        // application was just deleted is listed as free.
        app.tap("classify");
        app.row("gridview", 1);
        app.waitFor(() -> !app.texts().contains("Tianhe Daily Mart"), 10000);
        assertTrue(app.texts().contains("Lakeside Fruit Shop"));
        app.back();

        app.tap("txt_bind_delete");
        app.tap("确定");
        // Unbinding empties seller_bound_stores and removes the bound store from the screen.
        app.waitFor(() -> !app.texts().contains("状态：已绑定"), 10000);
        assertEquals(0, Backend.server().data.getAsJsonArray("seller_bound_stores").size());
        assertFalse(app.texts().contains("Fresh Corner Wuchang"));
        assertTrue(app.texts().contains("Tianhe Daily Mart"));
    }
}
