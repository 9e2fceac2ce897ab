/*
 * Orders stock as the seller. A supplier and a product are opened, and the quantity popup is
 * worked against its least quantity of 4 before submitting. The order screen then shows the
 * default consignee and the count, and the shopping-list step stores an order on the backend. A
 * pay attempt through Alipay fails under test; it must close its progress dialog and leave the
 * order state unchanged.
 */
package com.dalnovex.marketseller.StockSellerOrder;

import android.view.View;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockOrderTest {

    @Test
    public void stockOfAtLeastTheLeastQuantityIsOrderedToTheDefaultAddressAndOffersThePaySheet() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_stock");
        app.waitFor(() -> app.texts().contains("Central Grain Depot"), 15000);
        app.tap("fl_goods01");
        app.waitFor(() -> app.texts().contains("Rice, sack of 25kg"), 10000);

        app.tap("btn_buy");
        app.tap("btn_add");
        app.tap("btn_popup_submit");
        // One add still leaves the quantity below the least quantity of 4.
        assertEquals("该产品最低起批量为4，您当前的选择低于最低起批量~", ShadowToast.getTextOfLatestToast());
        app.tap("btn_add");
        app.tap("btn_add");
        app.tap("btn_add");
        // a typed quantity counts once the field loses focus
        View field = app.find("edt_nums");
        field.requestFocus();
        app.type("edt_nums", "3");
        field.clearFocus();
        // The refusal message is the same as the earlier one, so the count of shown toasts, not
        // their text, proves that the typed 3 was refused.
        int toasts = ShadowToast.shownToastCount();
        app.tap("btn_popup_submit");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The typed 3 plus one add gives 4, the least quantity, which the order screen shows as
        // X4.
        app.tap("btn_add");
        app.tap("btn_popup_submit");
        app.waitFor(() -> app.activity() instanceof StockOrderActivity && app.texts().contains("收货人：Li Ming  02755501010"), 10000);
        assertTrue(app.texts().contains("X4"));

        app.tap("buy_shopping_list");
        // 600.00元 is the total for the four units.
        app.waitFor(() -> app.texts().contains("600.00元"), 10000);
        JsonObject order = Backend.server().data.getAsJsonArray("stock_orders").get(0).getAsJsonObject();
        // The stored order carries store 22, address 901 and state 10, and the failed payment
        // below leaves that state at 10.
        assertEquals("22", order.get("store_id").getAsString());
        assertEquals("901", order.getAsJsonObject("address").get("address_id").getAsString());
        assertEquals("10", order.get("order_state").getAsString());

        app.tap("fl_alipay");
        app.tap("btn_submit");
        app.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(Backend.server().calls.contains("member_payment&pay_new"));
        // A failed pay attempt must take its progress dialog down.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("10", order.get("order_state").getAsString());
    }
}
