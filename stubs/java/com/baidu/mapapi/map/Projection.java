// Stand-in for the Baidu map SDK's Projection: turns points to screen pixels and back, linearly around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        LatLng centre = centre();
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (point.longitude - centre.longitude) * scale),
                (int) Math.round(map.view.getHeight() / 2.0 - (point.latitude - centre.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng centre = centre();
        double scale = pixelsPerDegree();
        return new LatLng(centre.latitude - (point.y - map.view.getHeight() / 2.0) / scale,
                centre.longitude + (point.x - map.view.getWidth() / 2.0) / scale);
    }

    private LatLng centre() {
        LatLng target = map.getMapStatus().target;
        return target != null ? target : new LatLng(0, 0);
    }

    /** A 256-pixel world width at zoom 0, doubling with each level. */
    private double pixelsPerDegree() {
        float zoom = map.getMapStatus().zoom;
        return 256 * Math.pow(2, Float.isNaN(zoom) ? 0 : zoom) / 360;
    }
}
