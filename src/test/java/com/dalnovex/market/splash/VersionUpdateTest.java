/*
 * Checks that when the backend reports a higher version code than its seeded one, the later launch
 * shows the release note. Tapping Update must then queue exactly one request with the system
 * download manager.
 */
package com.dalnovex.market.splash;

import android.app.DownloadManager;
import android.content.Context;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Test
    public void aNewerReleaseIsOfferedAndItsDownloadStarts() {
        JsonObject version = Backend.server().data.getAsJsonObject("version");
        // Raising the seeded code by one, for example 7 to 8, is the only change the test makes to
        // present a newer release.
        version.addProperty("code", version.get("code").getAsInt() + 1);
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.texts().contains("Faster home page."), 15000);
        app.tap("Update");
        DownloadManager downloads = (DownloadManager) app.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The Robolectric shadow counts enqueued requests, so a count of 1 means the tap started a
        // single download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
