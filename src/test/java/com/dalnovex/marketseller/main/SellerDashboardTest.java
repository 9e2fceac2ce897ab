/*
 * Opens the seller side already logged in and checks the dashboard's figures and the tab bar. The
 * data tab only shows a not-open notice, and going back from it must leave the tab selection where
 * it was.
 */
package com.dalnovex.marketseller.main;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerDashboardTest {

    @Test
    public void aLoggedInSellerSeesTheDashboardAndTheTabsSwitch() {
        AppDriver app = SellerStart.openSellerSide();
        assertTrue(app.activity() instanceof SellerMainActivity);
        // The dashboard figures must come from the seller info call made while the seller side was
        // being opened.
        assertTrue(Backend.server().calls.contains("seller_login&info"));
        // 14 goods of store 1 in the seed, whatever their state
        assertTrue(app.texts().contains("14"));
        assertTrue(app.texts().contains("2028-01-01"));

        app.tap("tab_seller_goods");
        app.waitFor(() -> app.texts().contains("Northeast rice 5kg"), 10000);
        app.tap("tab_seller_data");
        assertTrue(app.texts().contains("This feature is not open yet"));
        // Back closes the data notice without switching the page.
        app.back();
        // the highlight stays on the page that is still shown
        assertTrue(app.find("tab_seller_goods").isSelected());
        assertFalse(app.find("tab_seller_home").isSelected());
        app.tap("tab_seller_home");
        assertTrue(app.texts().contains("Yesterday sales"));
    }
}
