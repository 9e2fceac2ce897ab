/*
 * Shows a Baidu map centered on the application's last known location, with a label holding the
 * address of the centered or picked point. The map, the GeoCoder and the label are package-visible
 * so the separate listener classes can drive them. Map taps, finished pans and added markers each
 * issue a reverse geocode, and GeoCoderResultListener writes the answer to the label. The title
 * bar's search opens SearchAddressActivity under request 2000. Its pick comes back either as
 * coordinates, which place a marker, or as a city and keyword, which start a forward geocode. A
 * live location event recenters the map once per activity instance.
 */
package com.dalnovex.market.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.TitleActionBarView;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.SubscribeEvent;
import com.umeng.analytics.MobclickAgent;

import framework.log.Logger;

public class MapActivity extends BaseFragmentActivity{

	public static final String TAG = MapActivity.class.getSimpleName();
	private TextView titleView;
	private ImageButton backButton;

	private MapView mapView;
	private TitleActionBarView titleBar;

	private double latitude;

    private double longitude;
    BaiduMap baiduMap;
    /**
     * Set after the first location event is applied, so later events no longer move the view;
     * cleared again in onDestroy.
     */
    private boolean locationSet;//定位地图地址只要调整一次
    
    /**
     * Holds the marker placed by addMarker so the next call can remove it.
     */
    private Marker marker;
    private Handler handler;
    private Runnable hideAddressTask = new HideAddressTask(this);

    GeoCoder geoCoder;

	TextView addressView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Created in onCreate, so this Handler is bound to the main thread's looper.
		handler = new Handler();
		setContentView(R.layout.activity_map_layout);
		backButton = (ImageButton) findViewById(R.id.common_back);
		titleView = (TextView) findViewById(R.id.common_title);
		addressView = (TextView) findViewById(R.id.address);
		titleView.setText("地图");
		backButton.setOnClickListener(new MapBackClickListener(this));

		mapView = (MapView) findViewById(R.id.bmapView);
		titleBar = (TitleActionBarView) findViewById(R.id.title_actionbar_view);

		titleBar.setRightTextVisibility(View.VISIBLE); // 初始状态显示
		titleBar.setRightImageViewTitle(R.mipmap.common_back);
		titleBar.setOnItemClickListener(new MapTitleActionListener(this));
		
		// Both coordinates come from MarketApplication's last location. initMap reads them for the
		// starting center, so they must be set before it runs.
		latitude = MarketApplication.getInstance().getLastLocation().getLatitude();
		longitude = MarketApplication.getInstance().getLastLocation().getLongitude();
		// Order matters here. initMap creates baiduMap and sets its center, and initGeoCoder
		// creates geoCoder; the first reverse geocode below needs both.
		initMap();
		initGeoCoder();
		//初始化调用地址解析
	    LatLng p = baiduMap.getMapStatus().target;
	    Logger.debug("target",p.toString());
	    ReverseGeoCodeOption op = new ReverseGeoCodeOption().location(p);
		geoCoder.reverseGeoCode(op);
		// Tap handling is registered last, after the map and geocoder that MapClickListener uses
		// both exist.
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	@SuppressLint("NewApi")
	private void initMap() {
		mapView.removeViewAt(1);
		baiduMap = mapView.getMap();
		mapView.showZoomControls(true);
		// 设定中心点坐标
		LatLng cenpt = new LatLng(latitude, longitude);
		MapStatus.Builder builder = new MapStatus.Builder();
		// Zoom level 18, centered on the last location; this target is what onCreate reverse
		// geocodes for the first address.
		builder.target(cenpt).zoom(18);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(builder.build());
		// 定义地图状态
		baiduMap.setMapStatus(mapStatusUpdate);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Every finished pan or zoom reverse geocodes the new center through
		// MapStatusChangeListener.
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}

	private void initGeoCoder() {
		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		GeoCoderResultListener listener = new GeoCoderResultListener(this);
		// One listener instance receives both forward and reverse results from this GeoCoder.
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}

	@SubscribeEvent(eventClass = ILocationClient.class)
	public void onGetLocationInfo(BDLocation bdLocation) {
		if (bdLocation != null && bdLocation != null && mapView != null && !locationSet) {
			MyLocationData data = new MyLocationData.Builder()
					.accuracy(bdLocation.getRadius())
					// 设置定位数据的精度信息，单位：米
					.direction(100).latitude(bdLocation.getLatitude())
					.longitude(bdLocation.getLongitude()).build();
			// 设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)
			baiduMap.setMyLocationData(data);
			locationSet = true;
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(
					bdLocation.getLatitude(), bdLocation.getLongitude()));
			// 动画移到指定的地理位置
			baiduMap.animateMapStatus(status);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
		// The MapView follows the activity's pause, resume and destroy through these forwarded
		// calls.
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (geoCoder != null) {
			// Releases the GeoCoder created in initGeoCoder.
			geoCoder.destroy();
		}
		locationSet = false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled, so a canceled search leaves the map unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2000:
				// A missing searchType defaults to 0, which takes the marker branch. A reply with
				// searchType 1, city "Beijing" and key "HaidianZhongguancun" is forward geocoded,
				// while one with lat and lng gets a marker there. A missing lat or lng falls back
				// to that coordinate of the last known location.
				int searchType = data.getIntExtra("searchType", 0);
				//searchType为1时通过地址进行地理编码获取经纬度
				if(searchType==1){
					String city = data.getStringExtra("city");
					String key = data.getStringExtra("key");
					geocodeAddress(city, key);
				}else{
					//searchType为0时添加定位气泡
					addMarker( data.getDoubleExtra("lat", MarketApplication.getInstance().getLastLocation().getLatitude()),
							 data.getDoubleExtra("lng", MarketApplication.getInstance().getLastLocation().getLongitude()));
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 以下几个方法是添加标注/定位气泡
	 * 
	 */
	private void geocodeAddress(String city, String address) {
		// Forward geocodes by city and free-text address; the reply goes to
		// GeoCoderResultListener.onGetGeoCodeResult.
		Logger.debug("MapActivity","searchByGeoCode");
		GeoCodeOption op=new GeoCodeOption().city(city).address(address);
		geoCoder.geocode(op);
	}
	
	private void addMarker(double lat,double lng) {
		// Removing the previous marker first keeps at most one marker from this method on the map.
		if (marker != null) {
			marker.remove();
		}
		LatLng point = new LatLng(lat, lng);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
		// The marker uses the icon_marka drawable and a z-index of 9, and the user can drag it.
		MarkerOptions option = new MarkerOptions()
				.position(point)
				.icon(bitmap).zIndex(9).draggable(true);
		marker = (Marker) baiduMap.addOverlay(option);
		//进行地址解析获取文字地址
		LatLng p=new LatLng(point.latitude, point.longitude);
	    ReverseGeoCodeOption op = new ReverseGeoCodeOption().location(p);
		// Reverse geocodes the marker's position so the label shows its address.
		geoCoder.reverseGeoCode(op);
		
	}

}
