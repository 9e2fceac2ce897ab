/*
 * Drives the logged-in buyer through the shop header. Collecting raises the fan count from 12 to
 * 13 and adds shop id "1" to buyer's favorites_store; collecting again undoes both. The service
 * button shows the phone, sharing starts a chooser whose wrapped intent has the shop name as its
 * subject, and common_back returns to MainActivity.
 */
package com.dalnovex.market.storeHomePage;

import android.content.Intent;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    @Test
    public void theHeaderCollectsAndUncollectsShowsThePhoneSharesAndGoesBack() {
        // Removing favorites_store first means the shop starts uncollected, so the first
        // btnCollect tap can only be a collect.
        Backend.server().data.remove("favorites_store");
        AppDriver app = StorePages.open(true);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Corner Supermarket", "粉丝数：12", "收藏")));

        app.tap("btnCollect");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("粉丝数：13", "已收藏")));
        assertTrue(Backend.server().data.getAsJsonObject("favorites_store").getAsJsonArray("buyer").contains(new JsonPrimitive("1")));
        app.tap("btnCollect");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("粉丝数：12", "收藏")));
        assertFalse(Backend.server().data.getAsJsonObject("favorites_store").getAsJsonArray("buyer").contains(new JsonPrimitive("1")));

        app.tap("btn_service");
        assertTrue(app.texts().contains("联系方式:027-5550101"));
        app.back();

        app.tap("btn_right");
        app.find("qq").performClick();
        // The next started activity is the chooser; the share intent itself is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Corner Supermarket", send.getStringExtra(Intent.EXTRA_SUBJECT));
        app.back();

        app.tap("common_back");
        assertTrue(app.activity() instanceof MainActivity);
    }
}
