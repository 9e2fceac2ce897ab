// Stand-in for the Baidu search SDK's WalkingRouteLine: a walking route, here one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Collections;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    public static class WalkingStep extends RouteStep {
        WalkingStep(LatLng from, LatLng to) {
            super(from, to);
        }
    }

    WalkingRouteLine(LatLng from, LatLng to) {
        super(new RouteNode(from), new RouteNode(to), Collections.singletonList(new WalkingStep(from, to)));
    }
}
