/*
 * Checks that a later launch reaches the main activity with no taps. It also checks that a pull on
 * the home list fetches the blocks again, using a title changed in the backend's data after the
 * first load.
 */
package com.dalnovex.market.splash;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaterRunTest {

    @Test
    public void theAdPageLeadsToTheHomeTabByItselfAndAPullRefreshesIt() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.texts().contains("Today's pick"), 15000);

        // Element 1 of index_blocks holds the pick shown on the home tab; its title is changed in
        // place after the first load, so the new title can only appear through a fresh request.
        JsonObject pick = Backend.server().data.getAsJsonArray("index_blocks").get(1).getAsJsonObject().getAsJsonObject("data");
        pick.addProperty("title", "Tomorrow's pick");
        app.pull("list");
        app.waitFor(() -> app.texts().contains("Tomorrow's pick"), 15000);
    }
}
