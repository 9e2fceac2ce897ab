// Stand-in for the Baidu search SDK's DrivingRouteLine: a driving route, here one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Collections;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteStep {
        DrivingStep(LatLng from, LatLng to) {
            super(from, to);
        }
    }

    DrivingRouteLine(LatLng from, LatLng to) {
        super(new RouteNode(from), new RouteNode(to), Collections.singletonList(new DrivingStep(from, to)));
    }
}
