/*
 * Checks a store's details and its route map. The working-hours row opens a details screen with
 * its introduction, phone and contact. The ads row opens navigation, where each travel mode button
 * becomes selected and draws a route on the map.
 */
package com.dalnovex.market.offstore;

import android.view.ViewGroup;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OffstoreDetailAndRouteTest {

    @Test
    public void aStoresDetailsShowAndEachWayOfTravelDrawsARouteToIt() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        app.waitFor(() -> app.texts().contains("Fresh Corner Wuchang"), 15000);
        app.row("list", 3);
        // The store page has loaded when its opening hours show.
        app.waitFor(() -> app.texts().contains("08:00-22:00"), 15000);

        app.tap("ll_work_time_container");
        app.waitFor(() -> app.activity() instanceof OffstoreDetailInfoActivity && app.texts().contains("Li Wei"), 15000);
        // The details show the introduction line, the phone number and other listed fields.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("简介：Fresh food every morning.", "02788886666", "freshcorner", "Zhongnan")));
        app.back();

        app.tap("ll_ads_container");
        assertTrue(app.activity() instanceof OffstoreNaviActivity);
        for (String way : new String[]{"btn_navi_walking", "btn_navi_biking", "btn_navi_driving", "btn_navi_bus"}) {
            app.tap(way);
            // The tapped mode must be the selected one; the mode name is used as the message so a
            // failure names it.
            assertTrue(way, app.find(way).isSelected());
            // the route's start and end markers stand on the map beside its surface and logo
            assertTrue(way, ((ViewGroup) app.find("bdMapView")).getChildCount() >= 4);
        }
    }
}
