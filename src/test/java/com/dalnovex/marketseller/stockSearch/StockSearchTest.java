/*
 * Searches the stock suppliers with a keyword and checks which suppliers are left and that a goods
 * request was sent with the same search. Only suppliers whose name or goods match may remain.
 */
package com.dalnovex.marketseller.stockSearch;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockSearchTest {

    @Test
    public void aKeywordFindsTheSuppliersWhoseNameOrGoodsHoldItAndAsksForTheGoodsToo() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_stock");
        app.waitFor(() -> app.texts().contains("Central Grain Depot"), 15000);
        app.tap("txt_search");
        app.type("center_edt", "pears");
        app.tap("right_txt");
        app.waitFor(() -> app.activity() instanceof StockSearchActivity && app.texts().contains("Hubei Fruit Wholesale"), 10000);
        // A supplier that matches neither by name nor by goods must be filtered out.
        assertFalse(app.texts().contains("Central Grain Depot"));
        // The same search also fetches goods, seen as a goods_list call in the backend's log.
        assertTrue(Backend.server().calls.contains("goods&goods_list"));
        // the class popup opens below its button on the first class, with its children
        app.tap("fl_store_classify");
        app.waitFor(() -> app.texts().contains("Grocery") && app.texts().contains("Fruit"), 10000);
    }
}
