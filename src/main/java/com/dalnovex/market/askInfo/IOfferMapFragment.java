/*
 * Shows nearby offers as markers on a Baidu map centered on the app's last known location, with a
 * card for the selected offer. loadNearbyOffers sends latitude, longitude, range and the non-empty
 * filters. The reply comes back in onAskInfoListDataInMap, matched by requestTag, and drawMarkers
 * rebuilds the markers from it. Several package-private fields, namely baiduMap, addressText,
 * markers, bitmapCache, latitude and longitude, are shared with the listener classes in this
 * package, which add markers, fill in the address and open the card. bindViews runs in
 * onViewCreated before the first load, so the map and card views exist when a reply is drawn.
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
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;
import com.dalnovex.marketcore.SubscribeEvent;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IOfferMapFragment extends BaseEmptyFragment implements Runnable {

    static final String TAG = IOfferMapFragment.class.getSimpleName();
    private String requestTag = TAG + System.currentTimeMillis();

    private View rootView;
    private TextureMapView mapView;
    BaiduMap baiduMap;
    private LatLng currentLatLng;
    private GeoCoder geoCoder;
    TextView addressText;
    private LinearLayout infoContainer;
    private TextView nameText, priceText, descText, memberNameText, classifyText, wayText;
    private ImageView memberHeadImage;
    /**
     * Markers now on the map. drawMarkers empties this list, and MarkerImageLoadListener adds to
     * it, possibly after drawMarkers has returned.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Sent unchanged as the rang parameter of each map request.
     */
    private String range = "50000000";
    /**
     * These stay 0.0 when no last location is known, and requests then carry s_lat and s_lng as
     * "0.0".
     */
    double latitude, longitude;
    /**
     * Bitmaps stored by MarkerImageLoadListener, either loaded or the default icon; drawMarkers
     * reads it to place a marker without another load.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private String icId;
    private String memberSex;
    private String serviceType;
    private String sortId;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Without a last location, currentLatLng stays null, and initMap neither recenters the map
        // nor reverse-geocodes.
        BDLocation lastLocation = MarketApplication.getInstance().getLastLocation();
        if (lastLocation != null) {
            currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            latitude = currentLatLng.latitude;
            longitude = currentLatLng.longitude;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ask_info_i_offer_map_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        loadNearbyOffers();
    }

    private void bindViews() {
        mapView = (TextureMapView) rootView.findViewById(R.id.bdMapView);
        // initMap reads mapView, so it runs right after mapView is found.
        initMap();
        addressText = (TextView) rootView.findViewById(R.id.currentSelectLocation);
        infoContainer = (LinearLayout) rootView.findViewById(R.id.ll_info_container);
        infoContainer.setVisibility(View.GONE);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        priceText = (TextView) rootView.findViewById(R.id.txt_price);
        descText = (TextView) rootView.findViewById(R.id.txt_des);
        memberHeadImage = (ImageView) rootView.findViewById(R.id.img_member_head);
        memberNameText = (TextView) rootView.findViewById(R.id.txt_member_name);
        classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
        wayText = (TextView) rootView.findViewById(R.id.txt_way);
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The map starts at zoom 14; its center moves only when a location is known.
        builder.zoom(14.0f);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(msu);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(new IOfferMapStatusListener(this));
        baiduMap.setOnMapClickListener(new IOfferMapClickListener(this));
        // The geocoder and its listener are set up before reverseGeoCode, so the address result
        // reaches GeoCoderResultListener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener(this));
        if (currentLatLng != null) {
            LatLng center = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(center));
        }
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    private void loadNearbyOffers() {
        HashMap<String, String> params = new HashMap<>();
        // type is always "0" here; each filter is added only when non-empty.
        params.put("rang", range);
        params.put("type", "0");
        params.put("s_lat", String.valueOf(latitude));
        params.put("s_lng", String.valueOf(longitude));
        if (!TextUtils.isEmpty(icId)) {
            params.put("ic_id", icId);
        }
        if (!TextUtils.isEmpty(serviceType)) {
            params.put("service_type", serviceType);
        }
        if (!TextUtils.isEmpty(memberSex)) {
            params.put("member_sex", memberSex);
        }
        if (!TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }
        // The reply arrives at onAskInfoListDataInMap under requestTag.
        CoreBus.getCoreService(AskInfoRequester.class).loadListInMap(requestTag, params);
    }

    /**
     * Filters apply at once, because each setter re-sends the whole request.
     */
    public void filterByIcId(String icId) {
        this.icId = icId;
        loadNearbyOffers();
    }

    public void setFilters(String memberSex, String serviceType, String sortId) {
        this.memberSex = memberSex;
        this.serviceType = serviceType;
        this.sortId = sortId;
        loadNearbyOffers();
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoListDataInMap(String tag,
                                       AskIInfoListData data,
                                       MarketError error) {
        if (tag.equals(requestTag)) {
            // A failed reply or a null list keeps the old markers, while a successful reply with
            // an empty list removes them all in drawMarkers.
            if (error == null && data != null && data.getList() != null) {
                Logger.debug(TAG, "draw the icon...");
                drawMarkers(data.getList());
            }
        }
    }

    private void drawMarkers(ArrayList<AskIInfoListItem> items) {
        // Every result replaces the current markers; an empty or null one leaves none.
        if (markers != null) {
            for (int i = 0; i < markers.size(); ++i) {
                Marker marker = markers.get(i);
                marker.remove();
            }
            markers.clear();
        }
        if (items == null || items.size() == 0) {
            return;
        }
        // One default icon is decoded per call and shared by every item's image listener as its
        // fallback.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.local_shop_defaults_icon);
        for (int i = 0; i < items.size(); ++i) {
            AskIInfoListItem item = items.get(i);
            if (item != null) {
                MarkerImageLoadListener imageLoadListener =
                        new MarkerImageLoadListener(this, bitmap, item);
                // Icons are requested at 28 by 33 dp, converted to pixels for the current screen.
                ImageSize imageSize = new ImageSize(DisplayUtil.dpToPx(getActivity(), 28.0F),
                        DisplayUtil.dpToPx(getActivity(), 33.0F));
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .showStubImage(R.drawable.local_shop_defaults_icon)
                        .showImageForEmptyUri(R.drawable.local_shop_defaults_icon)
                        .showImageOnFail(R.drawable.local_shop_defaults_icon)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // A cache hit on the item's ic_name adds the marker now. Otherwise the marker
                // appears only when MarkerImageLoadListener gets the avatar or falls back, so
                // markers can arrive in any order.
                if (bitmapCache.containsKey(item.getIc_name())) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmapCache.get(item.getIc_name()));
                    // add marker
                    LatLng latLng = new LatLng(item.getInquire_lat(), item.getInquire_lng());
                    MarkerOptions markerOption = new MarkerOptions()
                            .position(latLng)
                            .icon(bitmapDescriptor)
                            .zIndex(9)
                            .draggable(true);
                    Marker marker = (Marker) baiduMap.addOverlay(markerOption);
                    marker.setTitle("店铺Name");
                    Bundle bundle = new Bundle();
                    // MarkerClickListener reads the item back from this bundle under the askInfo
                    // key.
                    bundle.putSerializable("askInfo", item);
                    marker.setExtraInfo(bundle);
                    if (markers != null) markers.add(marker);
                } else {
                    ImageLoaderManager.getInstance().loadImage(
                            item.getAvatar_map(),
                            imageSize, options,
                            imageLoadListener);
                }
            }
        }
    }

    /**
     * Only non-empty fields are written, so callers clear the card first with hideInfoCard to
     * avoid leftover text from an earlier offer.
     */
    void showOfferInfo(AskIInfoListItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getInquire_name()))
                nameText.setText(item.getInquire_name());
            if (!TextUtils.isEmpty(item.getInquire_price()) && !TextUtils.isEmpty(item.getInquire_unit()))
                priceText.setText("￥" + item.getInquire_price() + "/" + item.getInquire_unit());
            if (!TextUtils.isEmpty(item.getDescription()))
                descText.setText(item.getDescription());
            ImageLoaderManager.getInstance().displayImage(
                    "http://sources.shop.example/upload/shop/common/default_user_portrait.gif",
                    memberHeadImage);
            if (!TextUtils.isEmpty(item.getMember_name()))
                memberNameText.setText(item.getMember_name());
            if (!TextUtils.isEmpty(item.getIc_name()))
                classifyText.setText(item.getIc_name());
            if (!TextUtils.isEmpty(item.getService_type())) {
                // Service type "1" shows in-person service, and any other non-empty value shows
                // online service.
                if ("1".equals(item.getService_type())) {
                    wayText.setText("当面服务");
                } else {
                    wayText.setText("线上服务");
                }
            }
            final String inquire_id = item.getInquire_id();
            // A new listener captures this offer's id, so tapping the card opens the offer shown
            // last.
            infoContainer.setOnClickListener(new OfferDetailClickListener(this, inquire_id));
            infoContainer.setVisibility(View.VISIBLE);
        }
    }

    final void hideInfoCard() {
        // The null check covers calls made before bindViews has run.
        if (infoContainer != null) {
            infoContainer.setVisibility(View.GONE);
            nameText.setText("");
            priceText.setText("");
            descText.setText("");
            memberHeadImage.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);
            memberNameText.setText("");
            classifyText.setText("");
            wayText.setText("  ");
        }
    }

    @Override
    public void run() {
        // Uses the latitude and longitude fields as they are at call time. After onDestroyView
        // geoCoder is null, and then only the offer request is sent.
        if (geoCoder != null) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(latitude, longitude)));
        }
        loadNearbyOffers();
    }

    @Override
    public void onDestroyView() {
        // Setting geoCoder to null keeps run from calling a destroyed geocoder.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }
}
