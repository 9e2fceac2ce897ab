/*
 * Takes goods 102 out of the backend catalog so that opening it from the home block fails and the
 * goods page shows its failure state. It then puts the goods back, goes back and reopens it, and
 * checks that the loaded page shows the store, name, price and sales.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsPageTest {

    @Test
    public void aFailedLoadShowsOnThePageAndTheHomeBlockOpensTheGoods() {
        JsonArray catalog = Backend.server().data.getAsJsonArray("goods");
        JsonElement rice = null;
        // Keeps the last catalog entry whose goods_id is "102".
        for (JsonElement goods : catalog) {
            rice = goods.getAsJsonObject().get("goods_id").getAsString().equals("102") ? goods : rice;
        }
        // With the entry gone, the goods request for 102 fails.
        catalog.remove(rice);
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("imgMain") != null, 30000);
        app.tap("imgMain");
        app.waitFor(() -> app.find("btn_reload") != null && app.texts().contains("Loading failed"), 15000);
        // No store name shows, so none of the goods content was rendered.
        assertTrue(app.find("txt_store_name") == null);

        // The entry is added back at the end of the catalog, not at its old position.
        catalog.add(rice);
        app.back();
        app.tap("imgMain");
        app.waitFor(() -> app.texts().contains("Corner Supermarket"), 15000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Northeast rice 5kg", "￥39.90", "销量：520件")));
    }
}
