/*
 * Shows a Baidu map of ask-info items near a query point, with one marker per item and a detail
 * panel for a tapped item. onCreate seeds the query point from the application's last location.
 * initViews and initMap then build the map, register the listeners and reverse-geocode that point,
 * and onViewCreated sends the first list request. Replies come back through the bus handler
 * onAskInfoListDataInMap, which redraws the markers. setIcId, setFilter and run each change the
 * shared query state (category, filters, latitude/longitude) and send the request again;
 * showItemDetail and clearItemDetail fill or hide the panel.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我需要地图
 * 
 */
public class INeedMapFragment extends BaseEmptyFragment implements Runnable{
	static final String TAG = INeedMapFragment.class.getSimpleName();
	private View rootView;
	private TextureMapView mapView;
	BaiduMap baiduMap;
	LatLng selectedLatLng;
	private GeoCoder geoCoder;
	TextView currentLocationView;
	/** 流水号 */
	private String requestTag = TAG + System.currentTimeMillis();
	/**
	 * Sent unchanged as the "rang" parameter of every list request; nothing in this class
	 * reassigns it.
	 */
	private String range = "50000000";
	/**
	 * Query centre: stays 0.0, 0.0 until onCreate finds a last location or run takes the map
	 * centre, and it is sent as-is even then.
	 */
	private double latitude, longitude;
	/**
	 * Optional filters: each goes into the request only when non-empty, so a null or "" value
	 * drops that parameter.
	 */
	private String icId, memberSex, serviceType, sortId;
	private LatLng myLocation;
	private LinearLayout infoContainer;
	private TextView nameText, priceText, descriptionText, memberNameText, classifyText,txtWay;
	private ImageView memberHead;
	/**
	 * Markers drawn for the latest reply; showMarkers removes them from the map and clears this
	 * list before adding new ones.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Keyed by item category name (getIc_name), so all items sharing a name are drawn with the
	 * same cached icon.
	 */
	HashMap<String, Bitmap> iconCache = new HashMap<String, Bitmap>();

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
		// Read once at creation; with no known fix, myLocation stays null and initMap skips both
		// centring and the reverse geocode.
		BDLocation location = MarketApplication.getInstance().getLastLocation();
		if (location != null) {
			myLocation = new LatLng(location.getLatitude(), location.getLongitude());
			latitude = myLocation.latitude;
			longitude = myLocation.longitude;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ask_info_i_offer_map_layout, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The map and geocoder are built before the first request, so a reply can already be drawn
		// on baiduMap.
		initViews();
		requestList();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Both objects are created in initMap, which runs from onViewCreated; the geocoder is
		// released before the map.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroyView();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		mapView = (TextureMapView) rootView.findViewById(R.id.bdMapView);
		initMap();
		currentLocationView = (TextView) rootView.findViewById(R.id.currentSelectLocation);
		infoContainer = (LinearLayout) rootView.findViewById(R.id.ll_info_container);
		infoContainer.setVisibility(View.GONE);
		nameText = (TextView) rootView.findViewById(R.id.txt_name);
		priceText = (TextView) rootView.findViewById(R.id.txt_price);
		descriptionText = (TextView) rootView.findViewById(R.id.txt_des);
		memberHead = (ImageView) rootView.findViewById(R.id.img_member_head);
		memberNameText = (TextView) rootView.findViewById(R.id.txt_member_name);
		classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
		txtWay = (TextView) rootView.findViewById(R.id.txt_way);
	}

	private void initMap() {
		baiduMap = mapView.getMap();
		mapView.showZoomControls(true);
		MapStatus.Builder builder = new MapStatus.Builder();
		// The zoom is set first; the later newLatLng update only moves the centre and keeps zoom
		// 14.
		builder.zoom(14.0f);
		MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
		baiduMap.setMapStatus(msUpdate);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setOnMapStatusChangeListener(new INeedMapStatusListener(this));
		baiduMap.setOnMapClickListener(new INeedMapClickListener(this));
		geoCoder = GeoCoder.newInstance();
		// The result listener is registered before any reverseGeoCode call, so the first lookup
		// below reaches INeedGeoCodeListener.
		geoCoder.setOnGetGeoCodeResultListener(new INeedGeoCodeListener(this));
		if (myLocation != null) {
			LatLng ll = new LatLng(myLocation.latitude, myLocation.longitude);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.setMapStatus(mapStatusUpdate);
			ReverseGeoCodeOption reverseCodeOption = new ReverseGeoCodeOption().location(ll);
			geoCoder.reverseGeoCode(reverseCodeOption);
		}
		baiduMap.setOnMarkerClickListener(new INeedMarkerClickListener(this));
	}

	public void setIcId(String icId) {
		this.icId = icId;
		// Re-requests at once; the current filters and centre are kept.
		requestList();
	}

	private void requestList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("rang", range);
		// The type is fixed at "1" for this map; only the optional keys below vary.
		params.put("type", "1");
		// Coordinates go out as decimal strings, e.g. 0.0 becomes "0.0" when no location was
		// found.
		params.put("s_lat", String.valueOf(latitude));
		params.put("s_lng", String.valueOf(longitude));
		if (!TextUtils.isEmpty(icId)) {
			params.put("ic_id", icId);// 分类ID
		}
		if (!TextUtils.isEmpty(serviceType)) {
			params.put("service_type", serviceType);// 服务方式：1当面
		}
		if (!TextUtils.isEmpty(memberSex)) {
			params.put("member_sex", memberSex);
		}
		if (!TextUtils.isEmpty(sortId)) {
			params.put("sort_id", sortId);
		}
		// The reply is asynchronous and arrives in onAskInfoListDataInMap, matched by requestTag.
		CoreBus.getCoreService(AskInfoRequester.class).loadListInMap(requestTag, params);
	}

	/**
	 * Replaces all three filters together, so passing null or "" for one removes it from later
	 * requests; icId is left unchanged.
	 */
	public void setFilter(String sex, String way, String sort) {
		this.memberSex = sex;
		this.serviceType = way;
		this.sortId = sort;
		requestList();
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskInfoListDataInMap(String requestId, AskIInfoListData listData, MarketError error) {
		// Replies with another tag, an error or no list are ignored, so the markers already on the
		// map stay.
		if (requestId.equals(requestTag) && error == null && listData != null && listData.getList() != null) {
			showMarkers(listData.getList());
		}
	}


	/**
	 * Every list replaces the tracked markers: cached icons are drawn at once, others go through
	 * the async image load. A null or empty list leaves none.
	 */
	private void showMarkers(ArrayList<AskIInfoListItem> list) {
		for (int i = 0; markers != null && i < markers.size(); i++) {
			markers.get(i).remove();
		}
		if (markers != null) markers.clear();
		if (list != null && list.size() != 0) {
			// Decoded once per reply and shared by every item's load listener as the fallback
			// picture.
			Bitmap placeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.local_shop_defaults_icon);
			for (int i = 0; i < list.size(); i++) {
				AskIInfoListItem item = list.get(i);
				if (item != null) {
					// 图片加载监听
					INeedImageLoadListener mark = new INeedImageLoadListener(this,placeBitmap,item);
					// 固定使用bitmapSize
					ImageSize bitmapSize = new ImageSize(DisplayUtil.dpToPx(getActivity(), 28f), DisplayUtil.dpToPx(getActivity(), 33f));
					// 图片加载设置
					DisplayImageOptions trend_option = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
							.showStubImage(R.drawable.local_shop_defaults_icon).showImageForEmptyUri(R.drawable.local_shop_defaults_icon)
							.showImageOnFail(R.drawable.local_shop_defaults_icon).bitmapConfig(Bitmap.Config.RGB_565).build();
					// Cache hit: the marker is added and tracked right here. Otherwise the item,
					// the fallback bitmap and the 28×33 dp size are handed to the async loader and
					// its INeedImageLoadListener.
					if (iconCache.containsKey(item.getIc_name())) {
						BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(iconCache.get(item.getIc_name()));
						LatLng ll = new LatLng(item.getInquire_lat(), item.getInquire_lng());
						MarkerOptions ooA = new MarkerOptions().position(ll).icon(bd).zIndex(9).draggable(true);
						Marker marker = (Marker)baiduMap.addOverlay(ooA);
						marker.setTitle("店铺Name");
						Bundle bundle = new Bundle();
						// The marker carries the whole item under "askInfo", so marker-click
						// handling can read it back without a lookup.
						bundle.putSerializable("askInfo", item);
						marker.setExtraInfo(bundle);
						if (markers != null) markers.add(marker);
					} else {
						ImageLoaderManager.getInstance().loadImage(item.getAvatar_map(), bitmapSize, trend_option, mark);
					}
				}

			}

		}
	}

	final void showItemDetail(AskIInfoListItem askIInfoListItem) {
		if (askIInfoListItem != null) {
			// Empty fields leave the previous item's text in place; only clearItemDetail resets
			// them.
			if (!TextUtils.isEmpty(askIInfoListItem.getInquire_name())) nameText.setText(askIInfoListItem.getInquire_name());
			// The price is shown only when both price and unit are present, e.g. "12" and "hour"
			// give "￥12/hour"; otherwise the old text stays.
			if (!TextUtils.isEmpty(askIInfoListItem.getInquire_price()) && !TextUtils.isEmpty(askIInfoListItem.getInquire_unit())) {
				priceText.setText("￥"+askIInfoListItem.getInquire_price()+"/"+askIInfoListItem.getInquire_unit());
			}
			if (!TextUtils.isEmpty(askIInfoListItem.getDescription())) descriptionText.setText(askIInfoListItem.getDescription());
			// The avatar is always the same fixed default portrait, whatever the item.
			ImageLoaderManager.getInstance().displayImage("http://sources.shop.example/upload/shop/common/default_user_portrait.gif", memberHead);
			if (!TextUtils.isEmpty(askIInfoListItem.getMember_name())) memberNameText.setText(askIInfoListItem.getMember_name());
			if (!TextUtils.isEmpty(askIInfoListItem.getIc_name())) classifyText.setText(askIInfoListItem.getIc_name());
			if (!TextUtils.isEmpty(askIInfoListItem.getService_type())) {
				// Any non-empty value other than "1", e.g. "2", shows online service.
				if("1".equals(askIInfoListItem.getService_type())) { // 1 当面
					txtWay.setText("当面服务");
				}  else {
					txtWay.setText("线上服务");
				}
			}
			final String inquire_id = askIInfoListItem.getInquire_id();
			// The panel's click listener is replaced on each call, so it always opens the item
			// shown last.
			infoContainer.setOnClickListener(new INeedDetailClickListener(this,inquire_id));
			infoContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏商品信息显示窗口
	 */
	final void clearItemDetail() {
		// Null until initViews has run, so a call before the view exists does nothing.
		if (infoContainer != null) {
			infoContainer.setVisibility(View.GONE);
			//清空内容
			nameText.setText("");
			priceText.setText("");
			descriptionText.setText("");
			memberHead.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
			memberNameText.setText("");
			classifyText.setText("");
			txtWay.setText("  ");
		}
	}

	/**
	 * Takes the centre the map settled on, when there is one, for both the geocode and the list
	 * request.
	 */
	@Override
	public void run() {
		// With no settled centre, the last query point is reused for both the geocode and the
		// request.
		if (selectedLatLng != null) {
			latitude = selectedLatLng.latitude;
			longitude = selectedLatLng.longitude;
		}
		// 经纬度反地理编码
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(latitude,longitude));
		// The geocode and the list request both use the same point and run independently.
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		requestList();
	}
}
