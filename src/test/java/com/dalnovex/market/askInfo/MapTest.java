/*
 * Switches the offer tab to its map and waits for the markers drawn from the server, then moves
 * the map and checks that a new map request goes out for the new centre. A marker tap is simulated
 * through the listener the map holds. The card it shows must name that marker's offer and open its
 * detail.
 */
package com.dalnovex.market.askInfo;

import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void theMapReloadsWhereItWasMovedAndAMarkersCardOpensTheDetail() throws Exception {
        AppDriver app = AskInfoTab.open();
        // The second img_right in tree order switches to the map, while the first opens search.
        AskInfoTab.nth(app, R.id.img_right, 1).performClick();
        app.settle();
        BaiduMap map = ((TextureMapView) app.find("bdMapView")).getMap();
        // The map's private overlay list is read by reflection so that markers can be counted and
        // picked.
        List<?> overlays = (List<?>) field(BaiduMap.class, "overlays").get(map);
        // Waits until 13 overlays are drawn, the count the first map load must give.
        app.waitFor(() -> overlays.size() == 13, 15000);

        IOfferMapFragment fragment = (IOfferMapFragment) ((FragmentActivity) app.activity())
                .getSupportFragmentManager().findFragmentByTag("ask_info_i_offer_fragment")
                .getChildFragmentManager().findFragmentByTag("ask_info_i_offer_map_fragment");
        // Counts the map requests made so far, so a later rise shows that the move triggered a new
        // one.
        long maps = Backend.server().calls.stream().filter("inquire&map"::equals).count();
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.6, 114.3)));
        app.waitFor(() -> Backend.server().calls.stream().filter("inquire&map"::equals).count() > maps, 10000);
        // The fragment now holds the latitude of the moved centre.
        assertEquals(30.6, fragment.latitude, 1e-9);

        Marker marker = (Marker) overlays.get(0);
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, "markerClickListener").get(map)).onMarkerClick(marker);
        app.settle();
        // Each marker carries its offer under askInfo, and the card must show that offer's name.
        assertTrue(app.texts().contains(((com.dalnovex.marketcore.askInfo.model.AskIInfoListItem)
                marker.getExtraInfo().getSerializable("askInfo")).getInquire_name()));
        app.tap("ll_info_container");
        assertTrue(app.activity() instanceof IOfferDetailActivity);
    }

    /**
     * Finds a declared field and makes it accessible; it throws if the class has no field of that
     * name.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
