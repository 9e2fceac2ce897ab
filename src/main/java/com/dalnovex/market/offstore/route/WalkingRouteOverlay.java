/*
 * Turns one walking route line into map overlay options: node markers at step entrances and at the
 * last step's exit, start and terminal markers, and one polyline per step joined end to end.
 * Icons, line color and location come from overridable getters that return null or 0 here, in
 * which case buildOverlayOptions falls back to bundled assets and a default blue. Clicking the
 * terminal marker asks the Baidu Maps app for a walking route, with a toast when that fails.
 * setRouteLine must be called before buildOverlayOptions, which otherwise returns null.
 */
package com.dalnovex.market.offstore.route;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.util2.TipToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条步行路线的覆盖物
 */
public class WalkingRouteOverlay extends RouteOverlay {

    /**
     * Stays null until setRouteLine runs; while it is null, buildOverlayOptions returns null
     * rather than an empty list.
     */
    private WalkingRouteLine routeLine = null;

    /**
     * 构造函数
     *
     * @param baiduMap 该类管理的的百度地图对象
     */
    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据
     *
     * @param routeLine 路线数据
     */
    public void setRouteLine(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> overlayOptionses = null;
        if (routeLine != null) {
            //起点、终点、折点
            overlayOptionses = new ArrayList<OverlayOptions>();
            if(routeLine.getAllStep()!=null&&routeLine.getAllStep().size()>0){
                for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()){
                    Bundle b = new Bundle();
                    // Stores the step's position under "index"; indexOf returns the first equal
                    // step, so this equals the loop position when the steps are distinct.
                    b.putInt("index",routeLine.getAllStep().indexOf(step));
                    if(step.getEntrance()!=null){
                        // Each node marker is centred on the entrance and rotated by 360 minus the
                        // step direction, so a direction of 90 gives a rotation of 270. zIndex 10
                        // keeps markers above the route polylines at 0.
                        overlayOptionses.add(new MarkerOptions()
                                .position(step.getEntrance().getLocation())
                                .rotate((360 - step.getDirection()))
                                .zIndex(10)
                                .anchor(0.5f, 0.5f)
                                .extraInfo(b)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                    }

                    // Only the last step also gets a marker at its exit; all other steps are
                    // marked at their entrances only.
                    if(routeLine.getAllStep().indexOf(step)==routeLine.getAllStep().size()-1&&step.getExit()!=null){
                        //最后一段的出口
                        overlayOptionses.add(new MarkerOptions()
                                .position(step.getExit().getLocation())
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                    }
                }
            }
            //起点位置
            if (routeLine.getStarting() != null) {
                // Uses getStartIcon when it is non-null, else the asset Icon_start.png. The start
                // marker carries no extra bundle, so clicking it never starts navigation.
                overlayOptionses.add(new MarkerOptions()
                        .position(routeLine.getStarting().getLocation())
                        .icon(getStartIcon()!=null?getStartIcon():BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                        .zIndex(10));
            }
            //终点位置
            if (routeLine.getTerminal() != null) {
                // This "terminal" flag is the only thing onMarkerClick checks before opening
                // navigation.
                Bundle b = new Bundle();
                b.putBoolean("terminal",true);
                overlayOptionses.add(new MarkerOptions()
                        .position(routeLine.getTerminal().getLocation())
                        .icon(getEndIcon()!=null?getEndIcon():BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                        .extraInfo(b)
                        .zIndex(10));
            }

            //步行路线折线
            if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
                // line holds the last way point of the previous step that had way points;
                // prepending it joins the polylines. Steps [A,B] and [C,D] give polylines A-B and
                // B-C-D.
                LatLng line = null;
                for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {


                    List<LatLng> wayPoints = step.getWayPoints();
                    if (wayPoints != null) {
                        List<LatLng> tmp = new ArrayList<LatLng>();
                        if (line != null) {//接上一段的最后一个点
                            tmp.add(line);
                        }
                        tmp.addAll(wayPoints);
                        line = wayPoints.get(wayPoints.size() - 1);

                        // Width is 18 and zIndex is 0. A line color of 0 from getLineColor means
                        // "use default", which is argb(178, 0, 78, 255), a semi-transparent blue.
                        // A subclass therefore cannot choose colour value 0 itself.
                        overlayOptionses.add(
                                new PolylineOptions()
                                        .points(tmp)
                                        .width(18)
                                        .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255))
                                        .zIndex(0));
                    }
                }
            }
        }
        return overlayOptionses;
    }

    /**
     * Returning null makes buildOverlayOptions use the bundled start icon; subclasses override
     * this to supply their own.
     */
    public BitmapDescriptor getStartIcon(){
        return null;
    }

    /**
     * 0 is read as "no custom colour" by buildOverlayOptions.
     */
    public int getLineColor(){
        return 0;
    }

    public BitmapDescriptor getEndIcon(){
        return null;
    }

    /**
     * Searches the inherited overlayList for a Marker equal to the clicked one that carries the
     * terminal flag, and opens the walking route for a match. The route starts at getMyLocation
     * and ends at getMyLatitude and getMyLongitude, not at the marker's own position. Every click
     * returns true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(marker!=null){
            for(Overlay o:overlayList){
                if(o instanceof Marker&&o.equals(marker)&&marker.getExtraInfo()!=null&&marker.getExtraInfo().getBoolean("terminal")){
                    LatLng start = new LatLng(getMyLocation().getLatitude(), getMyLocation().getLongitude());
                    LatLng end = new LatLng(getMyLatitude(), getMyLongitude());
                    RouteParaOption paraOption = new RouteParaOption().startPoint(start).endPoint(end);
                    try {
                        // The web-route fallback is switched off before opening the app; either
                        // catch shows the same install prompt.
                        BaiduMapRoutePlan.setSupportWebRoute(false);
                        BaiduMapRoutePlan.openBaiduMapWalkingRoute(paraOption, MarketApplication.getAppContext());
                    } catch (BaiduMapAppNotSupportNaviException e) {
                        e.printStackTrace();
                        TipToast.showMessage("请下载安装百度地图！");
                    }  catch (Exception e){
                        TipToast.showMessage("请下载安装百度地图！");
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline clicks return false, leaving them unhandled.
        return false;
    }

    /**
     * These three hooks supply the navigation start location and end coordinates that
     * onMarkerClick reads; subclasses override them.
     */
    public BDLocation getMyLocation(){
        return null;
    };
    public double getMyLatitude(){
        return 0;
    };
    public double getMyLongitude(){
        return 0;
    };
}
