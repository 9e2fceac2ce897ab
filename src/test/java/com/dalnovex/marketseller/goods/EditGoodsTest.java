/*
 * Edits one seeded goods' price, stock and sale count from the goods tab, then checks the values
 * both in the backend and in the refreshed list. An invalid price first brings up a validation
 * toast and leaves the edit screen open, so the valid values are typed over it before saving
 * again.
 */
package com.dalnovex.marketseller.goods;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditGoodsTest {

    @Test
    public void editedPricesAndStockAreKeptAndShowInTheList() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_goods");
        app.waitFor(() -> app.texts().contains("Milk 1L"), 15000);
        SellerStart.tapInRow(app, "Milk 1L", R.id.btn_edt);
        app.waitFor(() -> app.activity() instanceof EditGoodsActivity && app.texts().contains("9.50"), 10000);

        // With a non-numeric price, the save tap must show the validation toast rather than leave
        // the screen.
        app.type("edt_price", "x");
        app.tap("common_right");
        app.waitFor(() -> "请填写正确的价格和数量".equals(ShadowToast.getTextOfLatestToast()), 10000);

        app.type("edt_price", "8.90");
        app.type("edt_remain_num", "250");
        app.type("edt_stock_salenum", "12");
        app.tap("common_right");
        app.waitFor(() -> !(app.activity() instanceof EditGoodsActivity), 10000);
        JsonElement milk = null;
        // The loop keeps the last entry whose goods_commonid is 103; if none matches, milk stays
        // null and the assertions below fail with a NullPointerException.
        for (JsonElement goods : Backend.server().data.getAsJsonArray("seller_goods")) {
            milk = goods.getAsJsonObject().get("goods_commonid").getAsString().equals("103") ? goods : milk;
        }
        assertEquals("8.90", milk.getAsJsonObject().get("goods_price").getAsString());
        assertEquals("12", milk.getAsJsonObject().get("stock_salenum").getAsString());
        // Refreshing the list must show the new stock count and price, not the old cached row.
        app.pull("list");
        app.waitFor(() -> app.texts().contains("库存250"), 10000);
        assertTrue(app.texts().contains("￥8.90"));
    }
}
