/*
 * Checks that without an address the order sheet shows the no-address entry and refuses to submit.
 * It shows a toast, calls no `buy_step2`, and leaves the three cart rows in place.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SubmitWithoutAddressTest {

    @Test
    public void withoutAnAddressTheOrderIsNotSent() {
        // `false` gives the buyer an empty address list.
        AppDriver app = Buyer.start(Buyer.CART, false);
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        assertNotNull(app.find("un_contact"));
        app.tap("buy_shopping_list");
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app; the order request is never sent.
        assertFalse(Backend.server().calls.contains("member_buy&buy_step2"));
        // The cart is untouched, still holding the three rows of `Buyer.CART`.
        assertEquals(3, Buyer.cart().size());
    }
}
