/*
 * Logs in, opens browsing history from the Mine tab, and checks that the newest visit comes first.
 * It scrolls to load older entries, then taps one and checks that goods details open with its id.
 */
package com.dalnovex.market.footprint;

import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Test
    public void historyListsVisitedGoodsLatestFirstPagesOnAndOpensOne() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        app.tap("btn_footprint");
        app.waitFor(() -> app.texts().contains("Apples 500g"), 10000);
        // Apples 500g, the latest visit, is the first text on the screen.
        assertEquals("Apples 500g", app.texts().get(0));
        app.scroll("list");
        // Bath towel appears only once the next page has loaded after the scroll.
        app.waitFor(() -> app.texts().contains("Bath towel"), 10000);
        app.tap("Bath towel");
        assertEquals(GoodsDetailsActivity.class, app.activity().getClass());
        // The goods id travels as the string extra "goodsId".
        assertEquals("112", app.activity().getIntent().getStringExtra("goodsId"));
    }
}
