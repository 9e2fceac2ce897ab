/*
 * Searches goods by the keyword "e" and checks that the results are paged. The first page holds
 * Dish soap but not Bath towel, and scrolling loads the next page after the rows already shown.
 * Tapping a row opens that goods' details, and returning shows the loaded results again without a
 * new search.
 */
package com.dalnovex.market.search;

import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

    @Test
    public void aKeywordFindsGoodsPageByPageAndARowOpensTheGoods() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("bar_search") != null, 30000);
        app.tap("bar_search");
        app.type("center_edt", "e");
        app.tap("right_txt");
        // Bath towel being absent before the scroll shows that it belongs to a later page.
        assertTrue(app.find("Dish soap 1.2kg") != null && app.find("Bath towel") == null);
        app.scroll("list");
        app.waitFor(() -> app.find("Bath towel") != null, 10000);
        // At least two goods&goods_list calls means the scroll fetched another page instead of
        // reusing the first.
        assertTrue(Backend.server().calls.stream().filter("goods&goods_list"::equals).count() >= 2);
        // Dish soap is still listed after the load, so later pages are appended rather than
        // replacing the first.
        assertTrue(app.texts().contains("Dish soap 1.2kg"));

        app.tap("Bath towel");
        assertTrue(app.activity() instanceof GoodsDetailsActivity);
        assertEquals("112", app.activity().getIntent().getStringExtra("goodsId"));
        // back on the results, they stay as loaded: the search is not sent again
        long searches = Backend.server().calls.stream().filter("goods&goods_list"::equals).count();
        app.back();
        app.idle(3000);
        assertEquals(searches, Backend.server().calls.stream().filter("goods&goods_list"::equals).count());
    }
}
