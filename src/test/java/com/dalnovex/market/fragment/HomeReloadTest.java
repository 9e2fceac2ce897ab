/*
 * Removes the home blocks from the backend data so that the first home load fails and shows the
 * retry button. It then puts the same array back and taps retry, expecting the blocks to show and
 * the retry button to be gone.
 */
package com.dalnovex.market.fragment;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HomeReloadTest {

    @Test
    public void aFailedHomeLoadShowsTheRetryAndReloadBringsTheBlocks() {
        JsonObject data = Backend.server().data;
        JsonArray blocks = data.getAsJsonArray("index_blocks");
        data.remove("index_blocks");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("btn_reload") != null, 30000);

        // The same array object goes back, so the reload serves the original blocks.
        data.add("index_blocks", blocks);
        app.tap("btn_reload");
        app.waitFor(() -> app.texts().contains("Today's pick"), 15000);
        assertFalse(app.find("btn_reload") != null);
    }
}
