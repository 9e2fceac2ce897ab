/*
 * Opens the business summary screen as the logged-in buyer and checks that a toast naming
 * BusinessModel appears.
 */
package com.dalnovex.market.business;

import android.content.Intent;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Test
    public void theStoreOwnerGetsTheBusinessSummary() {
        String key = Backend.server().issueKey("buyer");
        // Login info is stored before launch, so the app starts as this buyer.
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.activity().startActivity(new Intent(app.activity(), BusinessActivity.class));
        // The screen reports through a toast, and the wait ends on the first toast shown.
        app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("BusinessModel"));
    }
}
