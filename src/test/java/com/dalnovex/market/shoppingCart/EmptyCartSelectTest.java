/*
 * Taps select all on an empty cart and checks that the total stays at "0.0" when there is no row
 * to select.
 */
package com.dalnovex.market.shoppingCart;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmptyCartSelectTest {

    @Test
    public void selectAllOnAnEmptyCartSelectsNothing() {
        AppDriver app = Buyer.start("[]", true);
        app.tap("tab_cart");
        app.tap("select");
        assertEquals("0.0", ((android.widget.TextView) app.find("sum_textview")).getText().toString());
    }
}
