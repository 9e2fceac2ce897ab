// Stand-in for the Baidu search SDK's RoutePlanSearch: answers on the main looper with one straight route from start to end, or none when a point is missing.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean known(PlanNode from, PlanNode to) {
        return from != null && from.location != null && to != null && to.location != null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();
        // At most one straight line from start to end, with no search at all, while the SDK asks
        // its server and can return several routes with many steps.
        if (known(option.from, option.to)) {
            lines.add(new WalkingRouteLine(option.from.location, option.to.location));
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(lines));
                }
            }
        });
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final List<BikingRouteLine> lines = new ArrayList<BikingRouteLine>();
        if (known(option.from, option.to)) {
            lines.add(new BikingRouteLine(option.from.location, option.to.location));
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBikingRouteResult(new BikingRouteResult(lines));
                }
            }
        });
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
        if (known(option.from, option.to)) {
            lines.add(new DrivingRouteLine(option.from.location, option.to.location));
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(lines));
                }
            }
        });
    }

    /**
     * Transit gets the same single straight line as walking, with no stations or transfers, unlike
     * the SDK's transit routes.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        final List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();
        if (known(option.from, option.to)) {
            lines.add(new TransitRouteLine(option.from.location, option.to.location));
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(new TransitRouteResult(lines));
                }
            }
        });
    }
}
