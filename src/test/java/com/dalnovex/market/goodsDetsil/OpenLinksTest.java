/*
 * Checks the links on a goods page: the store name, the offline-stores entry and the cart button
 * each open their own screen. `back()` returns to the goods page before each next tap.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.shoppingCart.ShoppingCartActivity;
import com.dalnovex.market.storeHomePage.OffStoreActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpenLinksTest {

    @Test
    public void theStoreItsOfflineStoresAndTheCartOpenFromTheGoodsPage() {
        AppDriver app = GoodsPages.open(true, "imgMain");
        app.tap("txt_store_name");
        assertTrue(app.activity() instanceof StoreHomePageActivity);
        // The store screen must receive the goods' store id, "1", under
        // `StoreHomePageFragment.STORE_KEY`.
        assertEquals("1", app.activity().getIntent().getStringExtra(com.dalnovex.market.storeHomePage.StoreHomePageFragment.STORE_KEY));
        // Without going back, the next tap would look for its view on the store screen instead of
        // the goods page.
        app.back();
        app.tap("ff_offstore_title");
        assertTrue(app.activity() instanceof OffStoreActivity);
        app.back();
        app.tap("ll_open_cart");
        assertTrue(app.activity() instanceof ShoppingCartActivity);
    }
}
