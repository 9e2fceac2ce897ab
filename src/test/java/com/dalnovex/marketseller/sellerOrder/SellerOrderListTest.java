/*
 * Checks the seller's order screens: the cancelled-state tab, the all-orders list with its paging,
 * and the detail page of one order. Paging is driven by moving to the last row and giving the
 * list's private scroll listener the idle state. After that the adapter must grow past the row
 * count saved before. The detail page must show the order number, the receiver's address and, as
 * its last text, the creation time.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderListTest {

    @Test
    public void theStoresOrdersShowByStatePageOnAndOpenTheirDetail() throws Exception {
        AppDriver app = SellerStart.openSellerSide();
        // the cancelled tab and the two beside it are loaded: no unpaid order among them
        app.tap("btn_order_cancel");
        app.waitFor(() -> app.texts().contains("Bath towel"), 15000);
        // Only the cancelled label may appear, not the unpaid one.
        assertTrue(app.texts().contains("已取消"));
        assertFalse(app.texts().contains("待付款"));
        app.back();

        app.tap("btn_mine_all_order");
        app.waitFor(() -> app.activity() instanceof SellerOrderInfoActivity && app.texts().contains("已取消"), 15000);
        // more than 10 orders, 10 a page: scrolled to the end, the rest are added below
        ListView list = (ListView) app.find("list");
        // The count is saved before scrolling because the wait below compares against it.
        int rows = list.getAdapter().getCount();
        list.setSelection(rows - 1);
        app.settle();
        Field scrolls = AbsListView.class.getDeclaredField("mOnScrollListener");
        scrolls.setAccessible(true);
        ((AbsListView.OnScrollListener) scrolls.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Comparing with the saved count only shows that rows were added, not how many.
        app.waitFor(() -> list.getAdapter().getCount() > rows, 10000);

        SellerStart.tapInRow(app, "Pears 1kg", R.id.container_goods);
        app.waitFor(() -> app.activity() instanceof SellerOrderDesActivity && app.texts().contains("订单编号：20261206909008"), 10000);
        assertTrue(app.texts().contains("湖北 武汉市 洪山区 Luoyu Road 77"));
        // The creation time must be the very last text on the detail page.
        assertEquals("创建时间：2026-12-06 15:00:00", app.texts().get(app.texts().size() - 1));
    }
}
