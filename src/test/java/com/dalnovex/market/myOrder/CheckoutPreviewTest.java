/*
 * Checks the order sheet opened from the cart. Orders are grouped by store with their shipping
 * fees and subtotals, under the default address, with the grand total.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckoutPreviewTest {

    @Test
    public void checkingOutTheSelectedGoodsShowsTheOrderByStoreWithTheDefaultAddress() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        assertEquals("MyOrderActivity", app.activity().getClass().getSimpleName());
        // Corner Supermarket: 12.80×2 + 9.50×3 = 54.10, plus 10.0 shipping, gives 64.10. Green
        // Valley: 14.00 + 8.0 = 22.00. Together they make 86.10.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("收货人：Li Lei  13800000001", "Corner Supermarket", "￥10.0", "￥64.10",
                "Green Valley Farm Shop", "￥8.0", "￥22.00", "￥86.10")));
    }
}
