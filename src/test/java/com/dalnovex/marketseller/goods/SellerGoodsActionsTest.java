/*
 * Exercises the row buttons of the seller's goods list: one goods is taken off sale and put back
 * on sale, and another is deleted, each after a confirm dialog and a success toast. It then
 * switches to the second page, filters by the violation state and checks that deleting a goods
 * locked by an activity only shows a refusal toast.
 */
package com.dalnovex.marketseller.goods;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerGoodsActionsTest {

    @Test
    public void goodsGoOffSaleBackOnSaleAndAwayAfterConfirmingButLockedGoodsAreRefused() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_goods");
        app.waitFor(() -> app.texts().contains("Apples 500g"), 15000);

        SellerStart.tapInRow(app, "Apples 500g", R.id.btn_offline);
        app.tap("确定");
        app.waitFor(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The goods counts as moved once its text comes after the "Category" text in the screen's
        // text order.
        app.waitFor(() -> app.texts().indexOf("Apples 500g") > app.texts().indexOf("Category"), 10000);

        SellerStart.tapInRow(app, "Apples 500g", R.id.btn_online);
        app.tap("确定");
        app.waitFor(() -> "商品上架成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        SellerStart.tapInRow(app, "Orange juice 1L", R.id.btn_delete);
        app.tap("确定");
        app.waitFor(() -> "商品删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        app.waitFor(() -> !app.texts().contains("Orange juice 1L"), 10000);

        app.swipe("scrollable_viewpager", 1);
        app.tap("ll_state");
        app.tap("违规下架");
        app.waitFor(() -> app.texts().contains("Scented candle"), 10000);
        // The call count is taken before the tap so that only requests made by this delete attempt
        // are searched; no drop request may reach the backend, and the row must stay.
        int calls = Backend.server().calls.size();
        SellerStart.tapInRow(app, "Scented candle", R.id.btn_delete);
        assertEquals("该商品参加活动期间不能进行操作", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.server().calls.subList(calls, Backend.server().calls.size()).contains("seller_goods&goods_drop"));
        assertTrue(app.texts().contains("Scented candle"));
    }
}
