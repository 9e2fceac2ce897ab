/*
 * Checks the spec popup of a goods page. Picking another spec reloads the name and stock shown for
 * that spec's goods, and the add button raises the quantity.
 */
package com.dalnovex.market.goodsDetsil;

import android.widget.TextView;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpecPickTest {

    @Test
    public void pickingAnotherSpecLoadsItsGoodsAndTheQuantityGoesUp() {
        AppDriver app = GoodsPages.open(false, "imgLeft");
        app.tap("ll_specs_container");
        app.tap("Pear");
        app.tap("btn_popup_num_add");
        assertEquals("Pears 1kg", ((TextView) app.find("txt_popup_goods_name")).getText().toString());
        // The stock line must show the Pear goods' stock of 90, not that of the goods first
        // opened.
        assertEquals("库存：90", ((TextView) app.find("txt_popup_goods_storage")).getText().toString());
        // The quantity starts at 1, so one tap of add gives 2.
        assertEquals("2", ((TextView) app.find("txt_popup_buy_num")).getText().toString());
    }
}
