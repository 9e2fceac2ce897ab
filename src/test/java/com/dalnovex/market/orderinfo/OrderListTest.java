/*
 * Adds an order, opens the pending-payment entry of the mine tab, and checks that the order pager
 * starts on page 1. It then finds the child fragment whose stateType argument is "state_new" and
 * reads only that page's views, so texts from other pages in the pager cannot satisfy the checks.
 */
package com.dalnovex.market.orderinfo;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void theMineTabOpensMyOrdersOfThatState() {
        AppDriver app = Buyer.start("[]", true);
        Buyer.addOrder("50", "50", "10");
        app.tap("tab_mine");
        app.tap("btn_order_stay_pay");
        assertEquals("OrderInfoActivity", app.activity().getClass().getSimpleName());
        assertEquals(1, ((android.support.v4.view.ViewPager) app.find("scrollable_viewpager")).getCurrentItem());
        OrderInfoFragment toPay = null;
        // The pages are child fragments of the first fragment in the activity, so the search goes
        // through that fragment's child manager.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) app.activity()).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments()) {
            if ("state_new".equals(page.getArguments().getString("stateType"))) {
                toPay = (OrderInfoFragment) page;
            }
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(toPay.getView(), texts);
        // The order's status, goods name and pay button label all have to come from the
        // pending-payment page.
        assertTrue(texts.toString(), texts.contains("待付款") && texts.contains("Apples 500g") && texts.contains("去支付（￥12.80）"));
        // That page must hold no received or finished orders.
        assertFalse(texts.contains("待收货") || texts.contains("已完成"));
    }

    /**
     * Walks the view tree depth first and adds each TextView's text in child order. Buttons are
     * TextViews, so their labels are added too; other views that hold no children add nothing.
     */
    private static void collect(android.view.View view, java.util.List<String> into) {
        if (view instanceof android.widget.TextView) {
            into.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
