/*
 * Opens the stock tab's supplier list, checks its distance order and narrows it with the area
 * picker. The picker takes three successive row picks in the same list. The filter must still hold
 * after a pull to refresh, and the class popup opens on its first class.
 */
package com.dalnovex.marketseller.main;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockSuppliersTest {

    @Test
    public void suppliersShowNearestFirstAndThePickedAreaNarrowsThem() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_stock");
        app.waitFor(() -> app.texts().contains("Pearl River Household Supply"), 15000);
        // The nearer supplier must come before the farther one in the screen's text order.
        assertTrue(app.texts().indexOf("Central Grain Depot") < app.texts().indexOf("Hubei Fruit Wholesale"));

        app.tap("sort");
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 2);
        app.waitFor(() -> !app.texts().contains("Hubei Fruit Wholesale"), 10000);
        assertTrue(app.texts().contains("江汉区"));
        assertTrue(app.texts().contains("Central Grain Depot"));
        assertFalse(app.texts().contains("Pearl River Household Supply"));
        // Pulling to refresh must keep the area filter, so the same suppliers are shown
        // afterwards.
        app.pull("list");
        assertTrue(app.texts().contains("Central Grain Depot"));
        assertFalse(app.texts().contains("Pearl River Household Supply"));

        // the class popup opens on the first class, with its children
        app.tap("classify");
        app.waitFor(() -> app.texts().contains("Grocery") && app.texts().contains("Fruit"), 10000);
    }
}
