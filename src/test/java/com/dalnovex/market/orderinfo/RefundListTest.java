/*
 * Opens the refund entry of the mine tab and checks that the refund list shows the store, the
 * goods and the refunded amount from the buyer fixture.
 */
package com.dalnovex.market.orderinfo;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefundListTest {

    @Test
    public void theMineTabShowsMyRefunds() {
        AppDriver app = Buyer.start("[]", true);
        app.tap("tab_mine");
        app.tap("btn_order_stay_return");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Green Valley Farm Shop", "Cotton towel", "退款金额：￥19.90")));
    }
}
