/*
 * Puts a supplier's goods on the seller's own shelf at a chosen price. From the stock tab it opens
 * the supplier's first goods, adds it to the favourites and removes it again, watching the backend
 * calls. It then opens the putaway screen, where a price of 0 is refused and 169 is accepted. Back
 * on the seller's goods tab, the next page is loaded by hand and the list is scrolled to its end,
 * where the shelved goods must show at 169.00.
 */
package com.dalnovex.marketseller.sellerPutaway;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.main.SellerMainActivity;
import com.dalnovex.marketseller.sellerGoodsDetail.StockGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockGoodsPutawayTest {

    @Test
    public void aSuppliersGoodsIsShelvedAtMyPriceAndShowsAmongMyGoods() throws Exception {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_stock");
        app.waitFor(() -> app.texts().contains("Central Grain Depot"), 15000);
        app.tap("fl_goods01");
        app.waitFor(() -> app.activity() instanceof StockGoodsActivity && app.texts().contains("Rice, sack of 25kg"), 10000);
        assertTrue(app.texts().contains("Flour, sack of 25kg"));
        // collected, the goods opens as collected, so the next tap takes it back
        app.tap("ll_collect");
        app.waitFor(() -> Backend.server().calls.contains("member_favorites&favorites_add"), 10000);
        app.back();
        app.tap("fl_goods01");
        app.waitFor(() -> app.activity() instanceof StockGoodsActivity && app.texts().contains("Rice, sack of 25kg"), 10000);
        app.tap("ll_collect");
        app.waitFor(() -> Backend.server().calls.contains("member_favorites&favorites_del"), 10000);

        app.tap("btn_putaway");
        // The putaway screen must show both the market price and the supply price before any price
        // is typed.
        app.waitFor(() -> app.activity() instanceof SellerPutawayActivity && app.texts().contains("市场价：￥180.00    供货价：￥150.00"), 10000);
        app.type("edt_price", "0");
        app.tap("btn_submit");
        app.waitFor(() -> "请填写售价".equals(ShadowToast.getTextOfLatestToast()), 10000);
        app.type("edt_price", "169");
        app.tap("btn_submit");
        // A successful putaway returns to the supplier goods screen.
        app.waitFor(() -> app.activity() instanceof StockGoodsActivity, 10000);

        app.back();
        app.waitFor(() -> app.activity() instanceof SellerMainActivity, 10000);
        app.tap("tab_seller_goods");
        app.waitFor(() -> app.texts().contains("Apples 500g"), 10000);
        // the 12th goods on sale: scrolled to the end of the first page, it comes with the next
        android.widget.ListView list = (android.widget.ListView) app.find("list");
        list.setSelection(9);
        app.settle();
        // setSelection gives no scroll-state callback, so the private listener is read by
        // reflection and called with 0, the idle state.
        java.lang.reflect.Field scrolls = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        scrolls.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) scrolls.get(list)).onScrollStateChanged(list, 0);
        // More than 11 rows means the second page has arrived; the last row is then selected so
        // the new goods is laid out and its texts show.
        app.waitFor(() -> list.getAdapter().getCount() > 11, 10000);
        list.setSelection(list.getAdapter().getCount() - 1);
        app.waitFor(() -> app.texts().contains("Rice, sack of 25kg"), 10000);
        assertTrue(app.texts().contains("￥169.00"));
    }
}
