/*
 * Checks paging of the on-sale goods list and the state and category filters on the second page.
 * The list is moved to row 9 and its scroll listener is told that the list went idle, which brings
 * the next page. On the next page each state picked from the state popup shows a different set of
 * goods.
 */
package com.dalnovex.marketseller.goods;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerGoodsListTest {

    @Test
    public void onSaleGoodsPageOnAndTheWarehouseShowsEachStateAndTheCategories() throws Exception {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_goods");
        app.waitFor(() -> app.texts().contains("Apples 500g"), 15000);
        // scrolled to the end of the first page of 10: the 11th on sale comes with the next page
        android.widget.ListView list = (android.widget.ListView) app.find("list");
        list.setSelection(9);
        app.settle();
        // setSelection gives no scroll-state callback, so AbsListView's private listener is read
        // by reflection and called with 0, which is SCROLL_STATE_IDLE.
        java.lang.reflect.Field scrolls = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        scrolls.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) scrolls.get(list)).onScrollStateChanged(list, 0);
        app.waitFor(() -> app.texts().contains("Grapes 500g"), 15000);
        assertTrue(app.texts().contains("Orange juice 1L"));

        app.swipe("scrollable_viewpager", 1);
        app.tap("ll_state");
        app.tap("审核中");
        app.waitFor(() -> app.texts().contains("Brown rice 2kg"), 10000);
        // Each state filter replaces the list rather than adding to it, so goods of the previous
        // state must be gone.
        assertFalse(app.texts().contains("Orange juice 1L"));
        app.tap("ll_state");
        app.tap("违规下架");
        app.waitFor(() -> app.texts().contains("Scented candle"), 10000);
        assertFalse(app.texts().contains("Brown rice 2kg"));

        app.tap("ll_classify");
        app.waitFor(() -> app.texts().contains("Household"), 10000);
        assertTrue(app.texts().contains("Fruit"));
    }
}
