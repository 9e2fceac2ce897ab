/*
 * Logs in through Member.start and opens My coupons from the Mine tab. It checks that a coupon row
 * shows its value, its minimum spend, its shop and its date, and that tapping the shop name opens
 * StoreHomePageActivity.
 */
package com.dalnovex.market.coupons;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @Test
    public void myCouponsShowTheirShopAndOpenIt() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("mine_coupon");
        assertTrue(app.texts().containsAll(Arrays.asList("￥5", "满￥50使用", "Corner Supermarket", "2027-06-30")));
        // The shop name text is itself the tap target that opens the store.
        app.tap("Corner Supermarket");
        assertEquals("StoreHomePageActivity", app.activity().getClass().getSimpleName());
    }
}
