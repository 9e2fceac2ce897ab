// Stand-in for the Baidu search SDK's route step: one leg of a route, from its entrance to its exit.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RouteStep {

    private final RouteNode entrance;
    private final RouteNode exit;

    /** A straight leg between two points. */
    protected RouteStep(LatLng from, LatLng to) {
        entrance = new RouteNode(from);
        exit = new RouteNode(to);
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    /** Heading from entrance to exit in degrees, clockwise from north. */
    public int getDirection() {
        LatLng a = entrance.getLocation();
        LatLng b = exit.getLocation();
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dy = b.latitude - a.latitude;
        return (int) Math.round((Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360);
    }

    public List<LatLng> getWayPoints() {
        return Arrays.asList(entrance.getLocation(), exit.getLocation());
    }
}
