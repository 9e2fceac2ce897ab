/*
 * Clears every cart, logs in, and adds goods 102 to the cart twice from its page, first with the
 * quantity raised once and then without a change. It checks that the buyer has one cart row
 * holding the summed quantity.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @Test
    public void addingTwiceKeepsOneCartRowWithTheQuantitiesSummed() {
        // Removing the whole carts object means the first add creates the buyer's row.
        Backend.server().data.remove("carts");
        AppDriver app = GoodsPages.open(true, "imgMain");
        app.tap("btn_add_cart");
        // One plus tap raises the popup quantity from 1 to 2, as BuyNowTest confirms.
        app.tap("btn_popup_num_add");
        app.tap("btn_popup_submit");
        // Waiting for the success toast ensures the first add finished before the second starts.
        app.waitFor(() -> "成功加入购物车~".equals(ShadowToast.getTextOfLatestToast()), 10000);
        app.tap("btn_add_cart");
        app.tap("btn_popup_submit");
        app.settle();

        JsonObject row = Backend.server().data.getAsJsonObject("carts").getAsJsonArray("buyer").get(0).getAsJsonObject();
        assertEquals(1, Backend.server().data.getAsJsonObject("carts").getAsJsonArray("buyer").size());
        assertEquals("102", row.get("goods_id").getAsString());
        // 4 = 2 + 2: the second add, with no tap on plus, submitted 2 again, so the popup kept the
        // earlier quantity.
        assertEquals(4, row.get("goods_num").getAsInt());
    }
}
