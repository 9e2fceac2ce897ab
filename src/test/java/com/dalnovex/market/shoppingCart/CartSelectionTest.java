/*
 * Shows the cart grouped under store headers and checks that the total follows the selection.
 * Select all gives 68.1. The store checkbox then gives 14.0, and the first goods checkbox gives
 * 39.6.
 */
package com.dalnovex.market.shoppingCart;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartSelectionTest {

    @Test
    public void theCartShowsGoodsByStoreAndTheTotalOfWhatIsSelected() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        app.tap("tab_cart");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Corner Supermarket", "Apples 500g", "Milk 1L", "Green Valley Farm Shop", "Eggs 12 pack")));
        app.tap("select");
        // The total is shown with one decimal place, for example "68.1" and "14.0".
        assertEquals("68.1", ((android.widget.TextView) app.find("sum_textview")).getText().toString());
        app.tap("select_img");
        assertEquals("14.0", ((android.widget.TextView) app.find("sum_textview")).getText().toString());
        app.tap("second_select");
        assertEquals("39.6", ((android.widget.TextView) app.find("sum_textview")).getText().toString());
    }
}
