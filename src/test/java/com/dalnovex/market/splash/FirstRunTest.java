/*
 * Drives a fresh launch through the splash intro. The entry button starts hidden, so the test
 * swipes the pager to index 2 and taps it. The app must then reach the main activity with home
 * content from the backend, and the stored splash version must equal the app's version code.
 */
package com.dalnovex.market.splash;

import android.view.View;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;
import framework.util.PhoneValidator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void theIntroLeadsToTheHomeTabFilledFromTheBackend() {
        AppDriver app = AppDriver.launch();
        assertTrue(app.activity() instanceof SplashActivity);
        // On a fresh launch splash_enty is GONE, so it cannot be tapped until after the swipe.
        assertEquals(View.GONE, app.activity().findViewById(R.id.splash_enty).getVisibility());

        app.swipe("scrollable_viewpager", 2);
        app.tap("splash_enty");

        // Both conditions are needed: the activity type alone would pass before the home blocks
        // arrive from the backend.
        app.waitFor(() -> app.activity() instanceof MainActivity && app.texts().contains("Fresh Corner Wuchang"), 15000);
        assertTrue(app.texts().contains("Today's pick"));
        assertEquals(PhoneValidator.getVersionCode(app.activity()), AppPreferences.getPreferences().getSplashLastUseVersion());
    }
}
