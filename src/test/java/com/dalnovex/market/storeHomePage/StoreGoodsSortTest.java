/*
 * Checks that sorting the goods tab with sortBtn02 gives a first page of 20 rows. After the next
 * page loads, the 22 rows must be in non-increasing price order with Northeast rice 5kg first.
 */
package com.dalnovex.market.storeHomePage;

import android.support.v7.widget.RecyclerView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreGoodsSortTest {

    @Test
    public void goodsSortedByPriceKeepTheSortOnTheNextPage() {
        AppDriver app = StorePages.open(false);
        // Viewpager page 1 is the goods tab that StorePages.list(app, 1) reads below.
        app.swipe("viewpager", 1);
        app.tap("sortBtn02");
        RecyclerView list = StorePages.list(app, 1);
        assertEquals(20, StorePages.rows(list).size());
        StorePages.scrollToEnd(app, list);

        List<StoreGoodItem> rows = StorePages.rows(list);
        assertEquals(22, rows.size());
        assertEquals("Northeast rice 5kg", rows.get(0).getGoods_name());
        // Each neighbouring pair is compared as doubles, so prices such as "9.5" and "12" order by
        // value rather than as text.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Double.parseDouble(rows.get(i - 1).getGoods_price()) >= Double.parseDouble(rows.get(i).getGoods_price()));
        }
    }
}
