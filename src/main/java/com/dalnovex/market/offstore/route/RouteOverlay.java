/*
 * Draws a route on a Baidu map and lets the user open it in the Baidu Maps app. Subclasses give
 * the overlay options through buildOverlayOptions, usually via buildRouteOptions. addToMap swaps
 * out the overlays this object added before and records the new ones in overlayList. zoomToSpan
 * reads the marker positions from that list, and onMarkerClick uses it to recognise its own
 * markers, so addToMap must run before either does anything. Icons, line colour, the user's
 * location and the destination come from hooks that return null or 0 unless overridden.
 */
package com.dalnovex.market.offstore.route;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.util2.TipToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物的基类：子类给出覆盖物选项，本类把它们加到地图上，并缩放到能看全整条路线
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * While this is null, addToMap and zoomToSpan return at once.
     */
    BaiduMap baiduMap = null;
    /**
     * The overlays added by the last addToMap, in the order buildOverlayOptions gave them.
     */
    List<Overlay> overlayList = null;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        overlayList = new ArrayList<Overlay>();
    }

    /**
     * @return 路线的覆盖物选项，为 null 时不添加任何覆盖物
     */
    public abstract List<OverlayOptions> buildOverlayOptions();

    /**
     * Removes what this overlay added before, then adds the current options to the map.
     */
    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        // Removing the earlier overlays first means a second addToMap call redraws the route
        // instead of stacking duplicate markers and lines.
        for (Overlay overlay : overlayList) {
            overlay.remove();
        }
        overlayList.clear();
        List<OverlayOptions> options = buildOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                overlayList.add(baiduMap.addOverlay(option));
            }
        }
    }

    /**
     * Centres the map on the markers and picks the zoom level at which their whole span fits.
     * Each zoom level halves the degrees shown, 360 at level 0.
     */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        // The bounds start inverted, so the first marker sets both the minimum and the maximum.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        int count = 0;
        for (Overlay overlay : overlayList) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
                count++;
            }
        }
        // Only markers count, so a route made of polylines alone leaves the map where it was.
        if (count == 0) {
            return;
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // For example, a span of 0.05 degrees gives 360 / 0.05 = 7200, and log2 of 7200 is about
        // 12.8, so the zoom is 12. The result is clamped to the range 3 to 19. A span of 0 (one
        // marker, or all markers at one point) goes straight to 19 and never divides by zero.
        float zoom = span <= 0 ? 19 : (float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2))));
        MapStatus status = new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    /**
     * The options shared by the transit, driving and biking routes: a node marker at each step's
     * entrance, the start and terminal markers (the terminal flagged for onMarkerClick), then one
     * polyline per step joined to the one before. Returns null without a route.
     */
    List<OverlayOptions> buildRouteOptions(RouteLine<? extends RouteStep> routeLine) {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<? extends RouteStep> steps = routeLine.getAllStep();
        if (steps != null) {
            for (RouteStep step : steps) {
                if (step.getEntrance() != null) {
                    // The anchor at 0.5, 0.5 centres the node icon on the entrance. zIndex 10
                    // keeps every marker above the polylines, which use zIndex 0.
                    options.add(new MarkerOptions().position(step.getEntrance().getLocation())
                            .rotate(360 - step.getDirection()).zIndex(10).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                }
            }
        }
        if (routeLine.getStarting() != null) {
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(getStartIcon() != null ? getStartIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                    .zIndex(10));
        }
        if (routeLine.getTerminal() != null) {
            // This flag is how onMarkerClick tells the terminal marker from the start and node
            // markers.
            Bundle b = new Bundle();
            b.putBoolean("terminal", true);
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(getEndIcon() != null ? getEndIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                    .extraInfo(b).zIndex(10));
        }
        if (steps != null) {
            LatLng last = null;
            for (RouteStep step : steps) {
                List<LatLng> wayPoints = step.getWayPoints();
                if (wayPoints != null && wayPoints.size() > 0) {
                    List<LatLng> points = new ArrayList<LatLng>();
                    // Each step's line starts at the last waypoint of the previous drawn step, so
                    // the route has no gaps. For example, if step A ends at P, step B's line
                    // begins at P. A step without waypoints is skipped and does not reset last.
                    if (last != null) {
                        points.add(last);
                    }
                    points.addAll(wayPoints);
                    last = wayPoints.get(wayPoints.size() - 1);
                    options.add(new PolylineOptions().points(points).width(18)
                            .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255)).zIndex(0));
                }
            }
        }
        return options;
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public BitmapDescriptor getEndIcon() {
        return null;
    }

    public int getLineColor() {
        return 0;
    }

    /**
     * The terminal marker hands the route from getMyLocation() to getMyLatitude()/getMyLongitude()
     * to the Baidu Maps app; without the app the user sees a toast. The click is always consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Nothing happens unless the marker was added by this overlay, carries the terminal flag
        // and a location is known. The click is still consumed.
        if (marker != null && overlayList.contains(marker) && marker.getExtraInfo() != null
                && marker.getExtraInfo().getBoolean("terminal") && getMyLocation() != null) {
            LatLng start = new LatLng(getMyLocation().getLatitude(), getMyLocation().getLongitude());
            LatLng end = new LatLng(getMyLatitude(), getMyLongitude());
            // Any exception from opening the route ends in the toast.
            try {
                BaiduMapRoutePlan.setSupportWebRoute(false);
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(new RouteParaOption().startPoint(start).endPoint(end),
                        MarketApplication.getAppContext());
            } catch (Exception e) {
                TipToast.showMessage("请下载安装百度地图！");
            }
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Returning false leaves polyline clicks unhandled here.
        return false;
    }

    /**
     * These defaults give no location, so the terminal click does nothing. The destination would
     * be 0, 0 until a subclass overrides them.
     */
    public BDLocation getMyLocation() {
        return null;
    }

    public double getMyLatitude() {
        return 0;
    }

    public double getMyLongitude() {
        return 0;
    }
}
