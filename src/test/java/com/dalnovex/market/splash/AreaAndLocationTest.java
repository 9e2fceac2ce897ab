/*
 * Launches the app and waits for the area tree to be downloaded into the area content provider and
 * for the location to be saved in the preferences. It then checks that the top-level areas match
 * the backend's areas whose pid is 0, in the same order, and what the saved location holds.
 */
package com.dalnovex.market.splash;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalnovex.contentproviderdemo.dao.AreaDao;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import framework.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaAndLocationTest {

    @Test
    public void theAreaTreeDownloadsIntoTheProviderAndTheLocationIntoThePreferences() {
        AppDriver app = AppDriver.launchLaterRun();
        // The download is asynchronous, and the preferences flag is set once the area info is
        // stored, so the queries below only run after it.
        app.waitFor(() -> AppPreferences.getPreferences().hasAreaInfo(), 10000);
        List<String> provinces = new ArrayList<>();
        // The rows with parent uid "0" are the top level, matching the backend entries whose pid
        // is 0.
        for (AreaInfo area : AreaDao.getInstance().query("area_p_uid = ?", new String[]{"0"}, null)) {
            provinces.add(area.getAreaName());
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement area : Backend.server().data.getAsJsonArray("areas")) {
            if (((JsonObject) area).get("pid").getAsInt() == 0) {
                expected.add(((JsonObject) area).get("name").getAsString());
            }
        }
        // A List comparison needs the same order, so the provider must keep the backend's order.
        assertEquals(expected, provinces);
        // The location is saved as semicolon-joined fields, with province, city and district first
        // and two coordinates last; the test waits for the coordinates, then checks the names.
        app.waitFor(() -> AppPreferences.getPreferences().getLocationInfo().endsWith(";30.544;114.326"), 10000);
        assertTrue(AppPreferences.getPreferences().getLocationInfo().startsWith("湖北省;武汉市;武昌区;"));
    }
}
