/*
 * Draws a transit route on a map through the shared buildRouteOptions, which addToMap calls to get
 * this line's markers and polylines.
 */
package com.dalnovex.market.offstore.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * 用于显示一条公交路线的覆盖物
 */
public class TransitRouteOverlay extends RouteOverlay {

    private TransitRouteLine routeLine = null;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Replacing the line changes nothing on screen until addToMap runs again.
     */
    public void setRouteLine(TransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        return buildRouteOptions(routeLine);
    }
}
