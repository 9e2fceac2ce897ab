/*
 * Logged in, taps buy now on goods 102 and raises the quantity once. It checks that checkout opens
 * directly with that goods and quantity, passed as a serialized list under "goods_list".
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.myOrder.MyOrderActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @Test
    public void buyNowOpensCheckoutWithThisGoods() {
        AppDriver app = GoodsPages.open(true, "imgMain");
        app.tap("btn_buy");
        app.tap("btn_popup_num_add");
        app.tap("btn_popup_submit");
        assertTrue(app.activity() instanceof MyOrderActivity);
        @SuppressWarnings("unchecked")
        List<ShopCartGoods> goods = (List<ShopCartGoods>) app.activity().getIntent().getSerializableExtra("goods_list");
        assertEquals("102", goods.get(0).getGoods_id());
        assertEquals(2, goods.get(0).getGoods_num());
    }
}
