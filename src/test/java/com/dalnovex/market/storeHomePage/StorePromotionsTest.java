/*
 * Checks that the shop's promotions tab, viewpager page 2, lists the seeded sales, discount rule
 * and lucky draw with its period. Tapping ll_lottery must open WebViewActivity.
 */
package com.dalnovex.market.storeHomePage;

import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorePromotionsTest {

    @Test
    public void promotionsShowAndTheLotteryOpensItsPage() {
        AppDriver app = StorePages.open(false);
        app.swipe("viewpager", 2);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Weekend fruit sale", "Spend and save",
                "单笔订单消费满200减25", "Year-end lucky draw", "活动时间：2026-12-01至2027-01-31")));
        app.tap("ll_lottery");
        assertTrue(app.activity() instanceof WebViewActivity);
    }
}
