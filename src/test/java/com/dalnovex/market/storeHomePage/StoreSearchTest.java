/*
 * Checks that searching "soap" from the shop page opens SearchGoodsActivity. The results must show
 * Dish soap 1.2kg but not Lavender soap, and no loading failure.
 */
package com.dalnovex.market.storeHomePage;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {

    @Test
    public void searchingInTheShopFindsOnlyItsGoods() {
        AppDriver app = StorePages.open(false);
        app.tap("center_txt");
        assertTrue(app.activity() instanceof SearchGoodsActivity);
        app.type("center_edt", "soap");
        // right_txt runs the search once center_edt holds the query.
        app.tap("right_txt");
        assertTrue(app.texts().contains("Dish soap 1.2kg"));
        assertFalse(app.texts().contains("Lavender soap"));
        assertFalse(app.texts().contains("Loading failed"));
    }
}
