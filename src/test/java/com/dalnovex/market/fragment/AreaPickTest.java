/*
 * Without a login, waits for the home tab to show its default area's offline store. It then picks
 * a province, city and district from the location button and checks that the home reloads for the
 * new area and that the pick is saved.
 */
package com.dalnovex.market.fragment;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaPickTest {

    @Test
    public void pickingProvinceCityAndDistrictKeepsTheAreaAndReloadsTheHomeForIt() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("Fresh Corner Wuchang") != null, 30000);

        app.tap("bar_btn_location");
        // Each row tap moves one level down the same list: province at row 2, then the first city,
        // then the first district.
        app.row("address_listview", 2);
        app.row("address_listview", 0);
        app.row("address_listview", 0);
        app.waitFor(() -> app.find("Tianhe Daily Mart") != null, 10000);
        assertTrue(app.texts().contains("天河区"));
        // The store of the old area is gone, so the home content was replaced and not just added
        // to.
        assertTrue(app.find("Fresh Corner Wuchang") == null);
        // The saved area is the province, city and district ids joined by semicolons.
        assertEquals("19;289;3020", AppPreferences.getPreferences().getIndexAreaId());
    }
}
