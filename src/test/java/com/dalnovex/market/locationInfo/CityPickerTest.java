/*
 * Checks the city picker. With an empty area list the screen asks the backend for areas exactly
 * once. With the list restored, typing a character filters cities, and choosing one sends it
 * through `ILocationClient.onCitySelect` and closes the screen. The backend's area list is swapped
 * out and put back between the two openings.
 */
package com.dalnovex.market.locationInfo;

import android.content.Intent;

import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /** Listens for the chosen city. */
    public static class Chooser {
        String city;

        @SubscribeEvent(eventClass = ILocationClient.class)
        public void onCitySelect(CityInfo info) {
            city = info.getCityTitle();
        }
    }

    @Test
    public void anEmptyCityListIsAskedForOnceThenACityIsSearchedAndChosen() {
        Chooser chooser = new Chooser();
        CoreBus.registerSubscriber(chooser);
        AppDriver app = AppDriver.launchLaterRun();
        JsonObject data = Backend.server().data;
        // Keeps the real areas so they can be restored for the second half.
        JsonArray areas = data.getAsJsonArray("areas");
        data.add("areas", new JsonArray());
        // Counts earlier "area&area" requests, so only those made by this opening are compared.
        int before = Collections.frequency(Backend.server().calls, "area&area");
        app.activity().startActivity(new Intent(app.activity(), LocationInfoActivity.class));
        app.settle();
        // Idles 2 s so any retry of the empty request would have time to show up in the count.
        app.idle(2000);
        // Exactly one more request proves that an empty answer is not fetched again.
        assertEquals(before + 1, Collections.frequency(Backend.server().calls, "area&area"));
        app.back();

        data.add("areas", areas);
        app.activity().startActivity(new Intent(app.activity(), LocationInfoActivity.class));
        app.waitFor(() -> app.texts().contains("北京市"), 10000);
        app.type("search_editText", "武");
        // Index 2 onward of the visible texts is the "W" letter header followed by the two
        // matching places.
        assertEquals(Arrays.asList("W", "武汉市", "武昌区"), app.texts().subList(2, 5));
        app.row("list", 2);
        assertEquals("武汉市", chooser.city);
        // Choosing a city closes the picker.
        assertTrue(!(app.activity() instanceof LocationInfoActivity));
    }
}
