/*
 * Deletes goods in the cart's edit mode. Selecting the first goods row and confirming removes
 * Apples 500g, goods 101, which leaves two of the fixture's three cart entries on the backend.
 */
package com.dalnovex.market.shoppingCart;

import com.dalnovex.market.myOrder.Buyer;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CartDeleteTest {

    @Test
    public void editModeDeletesTheSelectedGoods() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        app.tap("tab_cart");
        app.tap("shopping_cart_edit");
        // The first "second_select" found is the Apples 500g row, the one the checks expect to be
        // gone.
        app.tap("second_select");
        app.tap("edit_check_out");
        app.waitFor(() -> !app.texts().contains("Apples 500g"), 5000);
        assertEquals(2, Buyer.cart().size());
        // Ids are stored as quoted strings, so matching "\"101\"" finds only that exact id.
        assertFalse(Buyer.cart().toString().contains("\"101\""));
    }
}
