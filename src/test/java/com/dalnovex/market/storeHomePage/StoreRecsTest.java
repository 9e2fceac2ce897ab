/*
 * Checks that the shop's home tab first shows 10 recommended goods and a banner with 2 items.
 * Scrolling to the end must add the next page, giving 12 rows with Lemons 500g last.
 */
package com.dalnovex.market.storeHomePage;

import android.support.v7.widget.RecyclerView;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Fixing the screen at 360 by 640 dp keeps the layout the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreRecsTest {

    @Test
    public void recommendedGoodsShowWithTheBannerAndTheNextPageAddsToThem() {
        AppDriver app = StorePages.open(false);
        RecyclerView list = StorePages.list(app, 0);
        assertEquals(10, StorePages.rows(list).size());
        // bannerAdapter is read directly from the home child fragment, reached the same way as in
        // StorePages.list.
        assertEquals(2, ((StoreItemIndexFragment) ((StoreHomePageFragment) ((android.support.v4.app.FragmentActivity) app.activity())
                .getSupportFragmentManager().getFragments().get(0)).getChildFragmentManager().getFragments().get(0)).bannerAdapter.getCount());
        StorePages.scrollToEnd(app, list);
        assertEquals(12, StorePages.rows(list).size());
        assertEquals("Lemons 500g", StorePages.rows(list).get(11).getGoods_name());
    }
}
