// Stand-in for the Baidu search SDK's TransitRouteLine: a transit route, here one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Collections;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    public static class TransitStep extends RouteStep {
        TransitStep(LatLng from, LatLng to) {
            super(from, to);
        }
    }

    TransitRouteLine(LatLng from, LatLng to) {
        super(new RouteNode(from), new RouteNode(to), Collections.singletonList(new TransitStep(from, to)));
    }
}
