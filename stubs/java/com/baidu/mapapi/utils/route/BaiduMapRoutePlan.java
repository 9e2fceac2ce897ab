// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: hands a route to the map app, and no map app is installed here.
package com.baidu.mapapi.utils.route;

import android.content.Context;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

public final class BaiduMapRoutePlan {

    private BaiduMapRoutePlan() {
    }

    public static void setSupportWebRoute(boolean support) {
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("no map app is installed");
    }
}
