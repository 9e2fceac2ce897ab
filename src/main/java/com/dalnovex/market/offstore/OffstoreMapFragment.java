/*
 * Shows nearby shops as markers on a map around a chosen point, selectedTarget. That point is
 * seeded from the application's last known location. run() reverse-geocodes selectedTarget and
 * requests shops within searchRange of it. Shop lists return through onLocalShopMapShowData, which
 * diffs them against markersById: shops still present keep their markers, missing ones are
 * removed, and new ones get an icon from iconCache or through an asynchronous image load.
 * requestShopBrief hides the curtain and asks for one shop's summary, which
 * onLocalShopMapShowBriefInfo binds into the CurtainView. The curtain's callbacks then open the
 * shop page or place a call. The map view's pause, resume and destroy are forwarded from the
 * fragment lifecycle.
 */
package com.dalnovex.market.offstore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.dalnovex.market.offstore.view.CurtainView;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.model.OffstoreMapDetailInfoModel;
import com.dalnovex.marketcore.offstore.model.OffstoreMapModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffstoreMapFragment extends BaseEmptyFragment implements CurtainView.CurtainListener, Runnable {

    static final String TAG = OffstoreMapFragment.class.getSimpleName();
    private View rootView;
    private ImageView backToLocationButton;
    private TextureMapView mapView;
    private String classifyId;                  //分类ID
    private String iconPath = "";               // 图标fullpath = basePath + iconName
    private String blankText = "";
    /**
     * Only the first 50 entries of each response are considered, both when keeping markers and
     * when adding them.
     */
    private static int maxMarkers = 50;         // 地图最多的标记
    BaiduMap baiduMap;
    TextView locationText;
    CurtainView curtainView;
    GeoCoder geoCoder;
    InfoWindow infoWindow;

    LatLng myLocation;
    LatLng selectedTarget;                      // 当前选中 或 定位 的点

    /**
     * Keyed by shop id. The own-location marker is never stored here, so the diff in updateMarkers
     * never removes it.
     */
    Map<Integer, Marker> markersById = new HashMap<>();
    /**
     * Sent as the "rang" parameter of every nearby-shop request.
     */
    private int searchRange = 500;              //搜索范围
    /**
     * Keyed by the full icon URL, iconPath + sc_picon. A hit lets updateMarkers add a marker at
     * once, without an image load.
     */
    HashMap<String, Bitmap> iconCache = new HashMap<>();


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; getArguments() returning null would throw here.
        classifyId = getArguments().getString("classifyIdKey");
        MarketApplication application = MarketApplication.getInstance();
        BDLocation lastTxLocation = application.getLastLocation();
        // With no last location, myLocation stays null, and onViewCreated and initMap skip the
        // initial centring and request.
        if (lastTxLocation != null) {
            myLocation = new LatLng(lastTxLocation.getLatitude(), lastTxLocation.getLongitude());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_local_shop_map_show_layout, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (myLocation != null) {
            // selectedTarget starts at the device location and is the point later nearby requests
            // and reverse geocoding use.
            selectedTarget = new LatLng(myLocation.latitude, myLocation.longitude);
            requestNearbyShops(myLocation.latitude, myLocation.longitude);
            // The own-location marker goes straight onto the map and is not tracked in
            // markersById.
            addMyLocationMarker(new LatLng(myLocation.latitude, myLocation.longitude));
        }
    }

    private void initViews(View rootView) {
        curtainView = (CurtainView) rootView.findViewById(R.id.curtainView);
        curtainView.setOnCurtainViewClickListener(this);
        locationText = (TextView) rootView.findViewById(R.id.currentSelectLocation);
        mapView = (TextureMapView) rootView.findViewById(R.id.bdMapView);
        backToLocationButton = (ImageView) rootView.findViewById(R.id.img_back_to_location);
        backToLocationButton.setOnClickListener(new LocateClickListener(this));
        // initMap runs after mapView is found, because it reads the map from that view.
        initMap();
    }

    /**
     * 根据位置环境获取附近门店信息
     */
    private void requestNearbyShops(double lat, double lng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("s_lat", String.valueOf(lat));
        params.put("s_lng", String.valueOf(lng));
        params.put("rang", String.valueOf(searchRange));
        // The request always carries sort_id "4", whatever the list screen's sort setting is.
        params.put("sort_id", "4");
        // An empty or null classifyId sends no sc_id, so all categories are returned.
        if (classifyId != null && !TextUtils.isEmpty(classifyId)) {
            params.put("sc_id", classifyId);
        }
        CoreBus.getCoreService(IOffstoreApi.class).loadMap(params);
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
        // Reuses selectedTarget, so it needs a known location or an earlier move of the target to
        // have set it.
        requestNearbyShops(selectedTarget.latitude, selectedTarget.longitude);
    }

    /**
     * 根据门店ID请求门店简要信息
     */
    final void requestShopBrief(String shopId) {
        // The curtain is hidden first because showBriefInfo binds new data only while the curtain
        // is not visible.
        hideCurtain();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", shopId);
        CoreBus.getCoreService(IOffstoreApi.class).loadMapBriefInfo(params);
    }

    /**
     * 查询加载到的附近的门店列表数据
     */
    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onLocalShopMapShowData(OffstoreMapModel dataModel, MarketError error) {
        // With no error, the model is assumed to be non-null. A null list with no error changes
        // nothing on the map.
        if (error == null && dataModel.getList() != null) {
            ArrayList<OffstoreMapModel.LocalShopMapItem> dataList = dataModel.getList();
            // An empty icon path in the response keeps the previous iconPath, so cached icon keys
            // stay valid.
            if (!TextUtils.isEmpty(dataModel.getIcon_path())) iconPath = dataModel.getIcon_path();
            updateMarkers(dataList);
        } else if (error != null) {
            TipToast.showMessage("error:" + error.getCode() + " | msg:" + error.getMessage());
        }
    }

    /**
     * 查询加载到的当前地图上某个点的详情数据
     */
    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onLocalShopMapShowBriefInfo(OffstoreMapDetailInfoModel dataModel, MarketError error) {
        if (error == null && dataModel != null && dataModel.getInfo() != null) {
            showBriefInfo(dataModel);
        } else if (error != null) {
            TipToast.showMessage("error:" + error.getCode() + "  |msg:" + error.getMessage());
        }
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Starts at zoom 16. The camera is then centred separately, if a location is known.
        builder.zoom(16.0f);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(u);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));

        if (myLocation != null) {
            LatLng point = new LatLng(myLocation.latitude, myLocation.longitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
            baiduMap.setMapStatus(mapStatusUpdate);
            // Reverse-geocodes the starting point so the address can be shown before the user
            // moves the map.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        }
        // 对marker的点击事件监听
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    /**
     * 展示点击地图Marker后显示的门店信息
     */
    private void showBriefInfo(OffstoreMapDetailInfoModel briefInfoModel) {
        backToLocationButton.setVisibility(View.GONE);
        // Binding happens only while the curtain is hidden; requestShopBrief hides it before each
        // new request.
        if (!curtainView.getCurtainVisibility()) {
            curtainView.bindData(briefInfoModel);
        }
    }

    /**
     * 隐藏掉门店信息的屏幕
     */
    final void hideCurtain() {
        backToLocationButton.setVisibility(View.VISIBLE);
        // The info window is hidden only when the curtain was open.
        if (curtainView.getCurtainVisibility()) {
            curtainView.setCurtainVisibility(false);
            baiduMap.hideInfoWindow();
        }
    }

    /**
     * 根据本次请求返回的门店信息中的经纬度信息更新地图上marker标记
     */
    private void updateMarkers(ArrayList<OffstoreMapModel.LocalShopMapItem> dataList) {
        // 地图上保存着附近的门店marker，遍历地图上所有的Marker，然后和Server给出的数据进行比照，如果地图的某个点不在数据中，那么该点从地图上移除
        // 根据新的数据移除旧数据中没有的marker
        List<Integer> mapKeys = new ArrayList<>();
        // Each stored id is kept only if it appears among the first min(50, size) entries. A
        // marker for id 7 whose shop now sits at index 60 of the response is therefore removed.
        for (Map.Entry<Integer, Marker> entry : markersById.entrySet()) {
            int poiId = entry.getKey();
            boolean isNotSame = false;
            for (int i = 0; i < Math.min(maxMarkers, dataList.size()); i++) {
                if (poiId == dataList.get(i).getId()) {
                    isNotSame = true;
                    break;
                }
            }
            if (!isNotSame) mapKeys.add(poiId);
        }

        // Removal happens in a second pass, because removing entries while iterating entrySet
        // would throw ConcurrentModificationException.
        for (int i = 0; i < mapKeys.size(); i++) {
            markersById.get(mapKeys.get(i)).remove();
            markersById.remove(mapKeys.get(i));
        }

        // The default icon is decoded once per update and shared by every image-load listener
        // created below.
        Bitmap defIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.local_shop_defaults_icon);
        for (int i = 0; i < Math.min(maxMarkers, dataList.size()); i++) {
            OffstoreMapModel.LocalShopMapItem itemModel = dataList.get(i);
            // Null entries and ids that already have a marker are skipped, so a repeated response
            // adds no duplicates.
            if (itemModel != null && !markersById.containsKey(itemModel.getId())) {
                MarkerImageLoadListener listener = new MarkerImageLoadListener(this, defIconBitmap, itemModel);
                // The icon is requested at 28 × 33 dp, converted to pixels for the current screen.
                ImageSize size = new ImageSize(
                        DisplayUtil.dpToPx(getActivity(), 28.0f),
                        DisplayUtil.dpToPx(getActivity(), 33.0f));
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .showStubImage(R.drawable.local_shop_defaults_icon)
                        .showImageForEmptyUri(R.drawable.local_shop_defaults_icon)
                        .showImageOnFail(R.drawable.local_shop_defaults_icon)
                        // universal-image-loader 1.8.6 has no option for the EXIF orientation.
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                if (iconCache.containsKey(iconPath + itemModel.getSc_picon())) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(iconCache.get(iconPath + itemModel.getSc_picon()));
                    // Latitude and longitude arrive as strings; a value that does not parse throws
                    // NumberFormatException and stops the loop.
                    LatLng latLng = new LatLng(Double.parseDouble(itemModel.getLat()), Double.parseDouble(itemModel.getLng()));
                    // zIndex 9 matches the own-location marker.
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmap).zIndex(9).draggable(true);
                    Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                    marker.setTitle("店铺Name");
                    Bundle bundle = new Bundle();
                    // The shop id and name travel on the marker as extras, so a click handler can
                    // read them without another lookup.
                    bundle.putString("storeId", String.valueOf(itemModel.getId()));
                    bundle.putString("storeName", itemModel.getName());
                    marker.setExtraInfo(bundle);
                    if (markersById != null) markersById.put(itemModel.getId(), marker);
                } else {
                    // On a cache miss no marker is added here; the item and default bitmap go to
                    // MarkerImageLoadListener with the image load.
                    ImageLoaderManager.getInstance().loadImage(iconPath + itemModel.getSc_picon(), size, options, listener);
                }
            }
        }

        Logger.debug(TAG, "markers.size() is " + markersById.size() + " dataList.size is " + dataList.size());
    }

    private void addMyLocationMarker(LatLng latLng) {
        if (latLng != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_show_mine_location);
            MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap).zIndex(9).draggable(true);
            baiduMap.addOverlay(options);
        }
    }


    @Override
    public void run() {
        Logger.debug(TAG, "selectedTarget.latitude = " + selectedTarget.latitude + " selectedTarget.longitude = " + selectedTarget.longitude);
        // Geocoding and the shop request both use the same selectedTarget, so the address text and
        // the markers describe one point.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(selectedTarget));
        requestNearbyShops(selectedTarget.latitude, selectedTarget.longitude);
    }

    /**
     * 响应弹窗中商家逛逛
     */
    @Override
    public void onShopClick(String shopId) {
        // Does nothing for an empty id; otherwise the detail page opens with type 1.
        if (!TextUtils.isEmpty(shopId)) IntentRouter.openDetailPage(getActivity(), 1, shopId);
    }

    /**
     * 响应弹窗中打电话
     */
    @Override
    public void onDialClick(String dialNumber) {
        if (dialNumber != null && !TextUtils.isEmpty(dialNumber)) {
            Intent phone = new Intent();
            // ACTION_CALL places the call directly instead of opening the dialer, which Android
            // allows only with the CALL_PHONE permission.
            phone.setAction("android.intent.action.CALL");
            phone.setData(Uri.parse("tel:" + dialNumber));
            getActivity().startActivity(phone);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The map view has to receive the lifecycle calls itself; it is paused after the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        // The map view is resumed before the fragment's own onResume.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The map and geocoder are released and both caches emptied before the fragment is
        // destroyed.
        mapView.onDestroy();
        if (geoCoder != null) geoCoder.destroy();
        iconCache.clear();
        markersById.clear();
        super.onDestroy();
    }
}
