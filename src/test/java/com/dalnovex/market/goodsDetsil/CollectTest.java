/*
 * Toggles goods 102 with the collect button on its page. Each tap adds it to or removes it from
 * the buyer's favourites on the backend and swaps the icon. After the issued keys are cleared, the
 * same tap opens login instead.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectThenUncollectFlipsTheIconAndAStaleLoginOpensLogin() {
        AppDriver app = GoodsPages.open(true, "imgMain");
        app.tap("ll_collect");
        // The same array is checked after both taps, so the backend changes it in place.
        JsonArray favorites = Backend.server().data.getAsJsonObject("favorites").getAsJsonArray("buyer");
        assertTrue(favorites.contains(new JsonPrimitive("102")));
        // The icon is checked by the resource its drawable was created from.
        assertEquals(com.dalnovex.market.supermarket.R.mipmap.common_collect_select,
                shadowOf(((android.widget.ImageView) app.find("img_collect")).getDrawable()).getCreatedFromResId());

        app.tap("ll_collect");
        assertFalse(favorites.contains(new JsonPrimitive("102")));
        assertEquals(com.dalnovex.market.supermarket.R.mipmap.common_collect,
                shadowOf(((android.widget.ImageView) app.find("img_collect")).getDrawable()).getCreatedFromResId());

        // Clearing the issued keys leaves the saved login key unknown to the backend.
        Backend.server().keys.clear();
        app.tap("ll_collect");
        assertTrue(app.activity() instanceof com.dalnovex.market.login.LoginActivity);
    }
}
