/*
 * Swipes the goods page to page 1, its description. It checks that the web view is shown, that the
 * loading view is gone, and that the loaded URL carries goods id 102 and client=android.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;
import android.webkit.WebView;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDescriptionTest {

    @Test
    public void theDescriptionTabLeavesItsLoadingStateAndShowsTheGoodsPage() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.swipe("viewpager", 1);
        // fragments[1] is the fragment behind pager page 1.
        View page = ((GoodsDetailsActivity) app.activity()).fragments[1].getView();
        WebView web = (WebView) page.findViewById(com.dalnovex.market.supermarket.R.id.wv_goods_detail);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(com.dalnovex.market.supermarket.R.id.content_loading_view).getVisibility());
        // The URL is built from the goods id, 102 here, with client=android added.
        assertEquals("https://wap.shop.example/tmpl/product_info.html?goods_id=102&client=android", shadowOf(web).getLastLoadedUrl());
    }
}
