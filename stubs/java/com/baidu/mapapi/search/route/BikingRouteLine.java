// Stand-in for the Baidu search SDK's BikingRouteLine: a biking route, here one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Collections;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

    public static class BikingStep extends RouteStep {
        BikingStep(LatLng from, LatLng to) {
            super(from, to);
        }
    }

    BikingRouteLine(LatLng from, LatLng to) {
        super(new RouteNode(from), new RouteNode(to), Collections.singletonList(new BikingStep(from, to)));
    }
}
