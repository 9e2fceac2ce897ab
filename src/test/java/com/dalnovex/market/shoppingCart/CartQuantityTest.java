/*
 * Presses plus and then minus on the first cart row and checks that each press is saved on the
 * backend. The quantity reaches 3 and then falls back to 2, and the cart keeps all three entries.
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
public class CartQuantityTest {

    @Test
    public void plusRaisesTheQuantityOnTheBackend() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        app.tap("tab_cart");
        app.tap("second_add");
        // The update is sent asynchronously, so the test waits for the backend's goods_num before
        // it checks the screen.
        app.waitFor(() -> Buyer.cart().get(0).getAsJsonObject().get("goods_num").getAsInt() == 3, 5000);
        assertTrue(app.texts().contains("3"));
        app.tap("second_reduce");
        app.waitFor(() -> Buyer.cart().get(0).getAsJsonObject().get("goods_num").getAsInt() == 2, 5000);
        // Going down to 2 changes the count only and does not remove the row.
        assertEquals(3, Buyer.cart().size());
    }
}
