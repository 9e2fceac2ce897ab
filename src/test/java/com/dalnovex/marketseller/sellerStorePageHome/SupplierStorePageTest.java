/*
 * Opens a supplier's store page from the stock tab and checks its follower count and the sort
 * buttons of the all-goods section. Order is judged only on texts after the "Newest" label, so
 * goods in the recommended part above it do not count.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupplierStorePageTest {

    @Test
    public void aSuppliersPageShowsItsRecommendedAndAllGoodsInTheChosenOrder() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("tab_seller_stock");
        app.waitFor(() -> app.texts().contains("Central Grain Depot"), 15000);
        app.tap("btn_entry_store");
        app.waitFor(() -> app.activity() instanceof SellerStoreHomePageActivity && app.texts().contains("Newest"), 10000);
        assertTrue(app.texts().contains("粉丝数：512"));
        // lastIndexOf finds the rice in the all-goods part, which must have loaded below the
        // label.
        app.waitFor(() -> app.texts().lastIndexOf("Rice, sack of 25kg") > app.texts().indexOf("Newest"), 10000);

        // newest: the flour (2202) before the rice (2201)
        app.tap("sortBtn04");
        app.waitFor(() -> sortedBefore(app, "Flour, sack of 25kg", "Rice, sack of 25kg"), 10000);

        // price, high to low as the page asks it (order 1): the rice (150.00) before the flour (130.00)
        app.tap("sortBtn02");
        app.waitFor(() -> sortedBefore(app, "Rice, sack of 25kg", "Flour, sack of 25kg"), 10000);
    }

    /**
     * indexOf gives -1 for a missing text, so a missing first goods passes and a missing second
     * fails; subList throws if "Newest" is absent.
     */
    private static boolean sortedBefore(AppDriver app, String first, String second) {
        List<String> texts = app.texts();
        List<String> sorted = texts.subList(texts.indexOf("Newest"), texts.size());
        return sorted.indexOf(first) < sorted.indexOf(second);
    }
}
