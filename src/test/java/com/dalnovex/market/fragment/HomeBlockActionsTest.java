/*
 * Checks that each kind of home block action opens its screen. SHORTCUTS is a clasify1 grid block
 * that WebPageTest and ClassifyTest also insert first into the backend's home blocks. Its four
 * cells cover the special, url and okeyword actions. The test inserts it, then taps the goods,
 * store and offline-store blocks and each grid cell in turn, going back after each screen that is
 * opened.
 */
package com.dalnovex.market.fragment;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.goodsClassify.ClassifyActivity;
import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.offstore.OffstoreHomePageActivity;
import com.dalnovex.market.search.SearchActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeBlockActionsTest {

    /** A home block (put first, above any other grid) whose four cells open goods classify, a web page, a store search and the mine tab. */
    public static final String SHORTCUTS = "{type:clasify1,data:{block_type:clasify1,data:["
            + "{title:Classes,action:{type:special,data:'3'}},"
            + "{title:Guide,action:{type:url,data:'http://wap.shop.example/guide.html'}},"
            + "{title:'Fruit shops',action:{type:okeyword,data:Fruit}},"
            + "{title:Account,action:{type:special,data:'4'}}]}}";

    @Test
    public void eachKindOfBlockActionOpensItsScreen() {
        // Gson's parseString reads the lenient syntax of SHORTCUTS, with unquoted names and
        // single-quoted strings. Index 0 puts this grid above any other "gridview".
        Backend.server().data.getAsJsonArray("index_blocks").asList().add(0, JsonParser.parseString(SHORTCUTS));
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("Today's pick") != null, 30000);

        // imgMain opens goods 102, the same goods that GoodsPages opens for the goodsDetsil tests.
        app.tap("imgMain");
        assertTrue(app.activity() instanceof GoodsDetailsActivity);
        assertEquals("102", app.activity().getIntent().getStringExtra("goodsId"));
        app.back();
        app.tap("imgRight");
        assertTrue(app.activity() instanceof StoreHomePageActivity);
        app.back();
        // Tapping the offline store's name opens its home page.
        app.tap("Fresh Corner Wuchang");
        assertTrue(app.activity() instanceof OffstoreHomePageActivity);
        app.back();
        // Cell 0, action special '3', opens ClassifyActivity.
        app.row("gridview", 0);
        assertTrue(app.activity() instanceof ClassifyActivity);
        app.back();
        app.row("gridview", 1);
        assertTrue(app.activity() instanceof WebViewActivity);
        app.back();
        app.row("gridview", 2);
        assertTrue(app.activity() instanceof SearchActivity);
        app.waitFor(() -> app.find("Lakeside Fruit Shop") != null, 10000);
        app.back();
        app.row("gridview", 3);
        // Cell 3, special '4', stays in MainActivity; btn_mine_all_order being found shows the
        // Mine tab is on screen.
        assertTrue(app.activity() instanceof MainActivity && app.find("btn_mine_all_order") != null);
    }
}
