package com.dalnovex.market.storeHomePage;

import android.support.v7.widget.RecyclerView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreRecsTest {

    @Test
    public void recommendedGoodsShowWithTheBannerAndTheNextPageAddsToThem() {
        JsonObject page = Backend.server().data.getAsJsonObject("shop_pages").getAsJsonObject("1");
        page.add("recs", StorePages.addGoods(14));
        AppDriver app = StorePages.open(false);
        RecyclerView list = StorePages.list(app, 0);
        assertEquals(10, StorePages.rows(list).size());
        assertEquals(2, ((StoreItemIndexFragment) ((StoreHomePageFragment) ((android.support.v4.app.FragmentActivity) app.activity())
                .getSupportFragmentManager().getFragments().get(0)).getChildFragmentManager().getFragments().get(0)).bannerAdapter.getCount());
        StorePages.scrollToEnd(app, list);
        assertEquals(14, StorePages.rows(list).size());
        assertEquals("Test goods 14", StorePages.rows(list).get(13).getGoods_name());
    }
}
