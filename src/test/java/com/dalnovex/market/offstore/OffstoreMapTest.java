/*
 * Opens the store map from the stores tab and checks three things: that the stores near the device
 * show as markers, that dragging the map sends exactly one new map request, and that tapping a
 * marker, then its store card, leads to that store's home page. The counter helper reads the
 * backend's call log, which is shared by every request the app makes.
 */
package com.dalnovex.market.offstore;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OffstoreMapTest {

    @Test
    public void theMapShowsNearbyStoresReloadsWhenMovedAndOpensATappedStore() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        app.tap("left_img");
        // two stores stand within 500 m of the device
        app.waitFor(() -> app.texts().stream().filter("店铺Name"::equals).count() == 2, 15000);

        // The count is taken before the drag so that the assertion below measures only the reload
        // the drag causes.
        int maps = count("offstore&map");
        View map = app.find("bdMapView");
        long t = SystemClock.uptimeMillis();
        // A down at y 100 and an up at y 900 100 ms later drag the map 800 pixels; the 1.5 s idle
        // gives the reload time to go out.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
        app.idle(1500);
        assertEquals(maps + 1, count("offstore&map"));

        // Returning to the device location reloads the two markers, so the test waits for them
        // again before it taps one.
        app.tap("img_back_to_location");
        app.waitFor(() -> app.texts().stream().filter("店铺Name"::equals).count() == 2, 15000);
        app.tap("店铺Name");
        // The tapped marker opens a card that shows the store's business hours and name.
        app.waitFor(() -> app.texts().contains("营业时间：07:00-20:00"), 15000);
        assertTrue(app.texts().contains("Zhongnan Bakery"));
        app.tap("storeInfoContainer01");
        app.waitFor(() -> app.activity() instanceof OffstoreHomePageActivity && app.texts().contains("Enter online store"), 15000);
    }

    /**
     * Counts the matching entries in the backend's call log; repeated calls are each counted, so
     * the count grows by one per request.
     */
    private static int count(String call) {
        return (int) Backend.server().calls.stream().filter(call::equals).count();
    }
}
