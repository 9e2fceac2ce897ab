/*
 * Draws a driving route on a map; buildOverlayOptions feeds the stored line to the shared
 * buildRouteOptions whenever addToMap runs.
 */
package com.dalnovex.market.offstore.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * 用于显示一条驾车路线的覆盖物
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private DrivingRouteLine routeLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Set this before addToMap; a null line builds no options, so the map stays empty.
     */
    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        return buildRouteOptions(routeLine);
    }
}
