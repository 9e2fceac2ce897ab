/*
 * Receives location fixes from the map SDK on behalf of BaseApplication. A null fix or a
 * server-error fix is dropped. Any other fix is stored as the application's last location and
 * saved to preferences as a semicolon-joined string. It is also passed to the location presenter
 * for a province, city and district lookup and dispatched to ILocationClient listeners. Finally, a
 * multi-line debug text is built from the fix and logged through the application.
 */
package com.dalnovex.market.application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import framework.prefs.AppPreferences;

class LocationReceiver implements BDLocationListener {

    final BaseApplication application;


    LocationReceiver(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            if (location.getLocType() == BDLocation.TypeServerError) {
                // 服务端定位失败时不处理
            } else {

                // Stored before the dispatch below, so listeners that call getLastLocation see
                // this fix.
                application.lastLocation = location;

                // The fields are joined as province;city;district;street;latitude;longitude, for
                // example "P;C;D;S;30.5;114.3". StringBuffer writes a null field as "null".
                StringBuffer sb = new StringBuffer();
                sb.append(location.getProvince()).append(";").append(location.getCity())
                        .append(";").append(location.getDistrict()).append(";")
                        .append(location.getStreet()).append(";")
                        .append(location.getLatitude()).append(";")
                        .append(location.getLongitude());

                AppPreferences.getPreferences().setLocationInfo(sb.toString()); // 保存本地地理位置等信息

                CoreBus.getCoreService(ILocationPresenter.class).queryLocationInfo(location.getProvince(), location.getCity(), location.getDistrict(), 0);
                // The method is named by a string, so renaming onGetLocationInfo in
                // ILocationClient means this string must change too.
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILocationClient.class, "onGetLocationInfo", location);
                // Everything from here on only builds log text and changes no state.
                StringBuffer buffer = new StringBuffer(256);
                buffer.append("time : ");
                buffer.append(location.getTime());
                buffer.append("\nerror code : ");
                buffer.append(location.getLocType());
                buffer.append("\nlatitude : ");
                buffer.append(location.getLatitude());
                buffer.append("\nlontitude : ");
                buffer.append(location.getLongitude());
                buffer.append("\nradius : ");
                buffer.append(location.getRadius());
                buffer.append("\nCountryCode : ");
                buffer.append(location.getCountryCode());
                buffer.append("\nCountry : ");
                buffer.append(location.getCountry());
                buffer.append("\ncitycode : ");
                buffer.append(location.getCityCode());
                buffer.append("\ncity : ");
                buffer.append(location.getCity());
                buffer.append("\nDistrict : ");
                buffer.append(location.getDistrict());
                buffer.append("\nStreet : ");
                buffer.append(location.getStreet());
                buffer.append("\naddr : ");
                buffer.append(location.getAddrStr());
                buffer.append("\nDescribe: ");
                buffer.append(location.getLocationDescribe());// 位置语义化信息
                buffer.append("\nDirection(not all devices have value): ");
                buffer.append(location.getDirection());// 方向
                buffer.append("\nPoi: ");// POI信息
                // Each POI name is followed by ";".
                if (location.getPoiList() != null
                        && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        buffer.append(poi.getName() + ";");
                    }
                }
                // Extra fields and a description are chosen by location type: GPS adds speed,
                // satellite count and altitude, and network adds operator information. Types not
                // listed add no description.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    buffer.append("\nspeed : ");
                    buffer.append(location.getSpeed());// 速度
                    buffer.append("\nsatellite : ");
                    buffer.append(location.getSatelliteNumber());// 卫星数目
                    buffer.append("\nheight : ");
                    buffer.append(location.getAltitude());// 海拔高度
                    buffer.append("\ndescribe : ");
                    buffer.append("gps定位成功");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 运营商信息
                    buffer.append("\noperationers : ");
                    buffer.append(location.getOperators());
                    buffer.append("\ndescribe : ");
                    buffer.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    buffer.append("\ndescribe : ");
                    buffer.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    buffer.append("\ndescribe : ");
                    buffer.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    buffer.append("\ndescribe : ");
                    buffer.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    buffer.append("\ndescribe : ");
                    buffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                // logMessage catches any exception from the logger, so a logging failure cannot
                // undo the handling above.
                application.logMessage(buffer.toString());
            }
        }
    }

}
