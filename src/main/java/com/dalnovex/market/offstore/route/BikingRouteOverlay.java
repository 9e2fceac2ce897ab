/*
 * Draws a biking route on a map; RouteOverlay.addToMap calls buildOverlayOptions, which turns the
 * stored line into markers and polylines.
 */
package com.dalnovex.market.offstore.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.List;

/**
 * 用于显示一条骑行路线的覆盖物
 */
public class BikingRouteOverlay extends RouteOverlay {

    private BikingRouteLine routeLine = null;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Takes effect at the next addToMap; while this is null, nothing is added.
     */
    public void setRouteLine(BikingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        return buildRouteOptions(routeLine);
    }
}
