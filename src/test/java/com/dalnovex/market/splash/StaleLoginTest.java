/*
 * Checks that a launch with a stored login the backend does not accept empties that stored login.
 * The only check is the wait for getLoginInfo to become empty.
 */
package com.dalnovex.market.splash;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StaleLoginTest {

    @Test
    public void aSavedLoginTheServerNoLongerKnowsIsForgotten() {
        AppPreferences.getPreferences().setLoginInfo("stale;buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> AppPreferences.getPreferences().getLoginInfo().isEmpty(), 10000);
    }
}
