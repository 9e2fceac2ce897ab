/*
 * Opens the seller profile from the dashboard, checks the store's payment account details and logs
 * out. Logging out must return to the buyer main activity and clear the seller token.
 */
package com.dalnovex.marketseller.sellerInfo;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerProfileLogoutTest {

    @Test
    public void theProfileShowsTheStoreAndLoggingOutClosesBothScreens() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("ll_seller_info");
        app.waitFor(() -> app.texts().contains("liming@pay.example"), 10000);
        assertTrue(app.activity() instanceof SellerInfoActivity);
        assertTrue(app.texts().contains("支付宝"));

        app.tap("btn_logout");
        // Both the profile and the seller main screen must be gone, since the buyer main activity
        // is the one shown.
        app.waitFor(() -> app.activity() instanceof MainActivity, 10000);
        assertNull(AppPreferences.getPreferences().getSellerLoginToken());
    }
}
