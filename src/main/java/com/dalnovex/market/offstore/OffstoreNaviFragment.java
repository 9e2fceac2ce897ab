/*
 * Shows a route on a Baidu map from the user's current location to one store, with walking,
 * biking, driving and transit modes. Store coordinates, name and address arrive as string
 * arguments in onCreate; onCreateView builds the map, the store tips view and the geocode and
 * route-plan search objects, and onViewCreated starts a walking search at once. Each mode button
 * calls startRouteSearch, which clears the map and issues one asynchronous search; the matching
 * route result callback draws the first route line through a private overlay subclass and
 * recenters on the store. currentLocation starts from the application's last location and is
 * replaced by location events.
 */
package com.dalnovex.market.offstore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;

public class OffstoreNaviFragment extends BaseEmptyFragment implements View.OnClickListener, OnGetRoutePlanResultListener {

    protected final static String TAG = OffstoreNaviFragment.class.getSimpleName();

    Marker marker;

    private TextureMapView mapView = null; // 地图View

    BaiduMap baiduMap = null; // 百度地图对象
    private RoutePlanSearch routePlanSearch = null; // 路径规划搜索处理
    private RouteLine routeLine = null; // 当前显示的路线。
    GeoCoder geoCoder;
    /**
     * Store coordinates are kept as the argument strings and parsed with Double.valueOf wherever a
     * LatLng is built, so they must be decimal number strings.
     */
    private String storeLat;
    private String storeLng;
    private String storeName;
    private String storeAddress;

    private View tipsView;
    /**
     * Overlay drawn by the latest successful route result; each result callback that draws
     * replaces it.
     */
    private com.dalnovex.market.offstore.route.RouteOverlay currentOverlay = null;
    private ImageButton walkingButton;
    private ImageButton bikingButton;
    private ImageButton drivingButton;
    private ImageButton busButton;
    private ImageView backToLocationButton;
    private ImageButton backButton;

    /**
     * Created and shown in onCreate, shown again by each route search, and dismissed on every
     * branch of each route result callback.
     */
    private ProgressDialog progressDialog = null;

    /**
     * selectRouteButton indexes its children 0 to 3 as walking, biking, driving and bus, so the
     * layout must keep that order.
     */
    private LinearLayout routeButtonContainer;
    private View rootView;
    /**
     * Start point of every search; seeded in onCreate and overwritten by each non-null location
     * event.
     */
    BDLocation currentLocation;
    String currentAddress;


    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Static factory returning a fragment without arguments; the store arguments must be set
     * before onCreate runs, since initViews parses the coordinates.
     */
    public static Fragment initToolbar() {
        return new OffstoreNaviFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves its field null; without any bundle all four stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeLat = bundle.getString("storeLat");
            storeLng = bundle.getString("storeLng");
            storeName = bundle.getString("storeName");
            storeAddress = bundle.getString("storeAddress");
        }
        // Seeds the start point with the location the application last cached; startRouteSearch
        // checks it for null before searching.
        currentLocation = MarketApplication.getInstance().getLastLocation();
        // Indeterminate and cancelable; shown before the view exists so it covers map loading and
        // the first walking search started in onViewCreated.
        progressDialog = ProgressDialog.show(getContext(), "请稍等", "正在加载地图数据...", true, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_local_shop_navi_layout, container, false);
        // Inflated with a null parent and never added to the layout; it only serves as the source
        // bitmap for the route end marker.
        tipsView = inflater.inflate(R.layout.fragment_local_shop_navi_tips, null, false);
        // Runs after tipsView is inflated because initViews writes the store name and address into
        // it.
        initViews(rootView);
        // 初始化搜索模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        // Reverse geocode results go to NaviGeoCodeListener, which is handed this fragment.
        geoCoder.setOnGetGeoCodeResultListener(new NaviGeoCodeListener(this));

        routePlanSearch = RoutePlanSearch.newInstance();
        // This fragment handles all route result callbacks, so each mode's answer lands in its own
        // onGet...RouteResult method.
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        return rootView;
    }

    private void initViews(View rootView) {
        mapView = (TextureMapView) rootView.findViewById(R.id.bdMapView);
        baiduMap = mapView.getMap();
        // Centers on the store before any route exists; every later successful result recenters on
        // the same point.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLng))));
        walkingButton = (ImageButton) rootView.findViewById(R.id.btn_navi_walking);
        walkingButton.setOnClickListener(this);
        bikingButton = (ImageButton) rootView.findViewById(R.id.btn_navi_biking);
        bikingButton.setOnClickListener(this);
        drivingButton = (ImageButton) rootView.findViewById(R.id.btn_navi_driving);
        drivingButton.setOnClickListener(this);
        busButton = (ImageButton) rootView.findViewById(R.id.btn_navi_bus);
        busButton.setOnClickListener(this);
        routeButtonContainer = (LinearLayout) rootView.findViewById(R.id.btnContainerLayout);
        backToLocationButton = (ImageView) rootView.findViewById(R.id.img_back_to_location);
        backToLocationButton.setOnClickListener(new LocateClickListener2(this));
        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        backButton.setOnClickListener(new BackClickListener3(this));
        // The title id comes from the com.dalnovex.zxing R class, not from this module's R.
        TextView tipsTitleText = (TextView) tipsView.findViewById(com.dalnovex.zxing.R.id.title);
        TextView tipsAddress = (TextView) tipsView.findViewById(R.id.address);
        // Absent name or address leaves the layout's default text in place.
        if (storeName != null) {
            tipsTitleText.setText(storeName);
        }
        if (storeAddress != null) {
            tipsAddress.setText(storeAddress);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Walking is the default mode: its search starts as soon as the view exists and its button
        // is marked selected.
        startRouteSearch(R.id.btn_navi_walking);
    }

    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onClick(View v) {
        // Every mode button funnels here, so the clicked view's id picks the route mode.
        startRouteSearch(v.getId());
    }

    private void startRouteSearch(int id) {
        // Removes the previous route and markers first, even when the search below is skipped, so
        // the map can end up empty.
        baiduMap.clear();
        // A search needs both store coordinates and a start location; without them nothing else
        // happens and no callback follows.
        if (storeLat != null && storeLng != null && currentLocation != null) {
            progressDialog.show();
            // 设置起终点信息
            PlanNode stNode = PlanNode.withLocation(new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude()));
            PlanNode enNode = PlanNode.withLocation(new LatLng(Double.valueOf(storeLat),
                    Double.valueOf(storeLng)));

            if (id == R.id.btn_navi_walking) {
                // Index 0 is the walking button's position in routeButtonContainer; biking,
                // driving and bus use 1, 2 and 3.
                selectRouteButton(0);
                routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            } else if (id == R.id.btn_navi_biking) {
                selectRouteButton(1);
                routePlanSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode).to(enNode));
            } else if (id == R.id.btn_navi_driving) {
                selectRouteButton(2);
                routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode).to(enNode));
            } else if (id == R.id.btn_navi_bus) {
                selectRouteButton(3);
                // Transit planning needs a city name, taken from the current location; with none
                // the dialog is dismissed and no search runs.
                if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity())) {
                    routePlanSearch.transitSearch((new TransitRoutePlanOption())
                            .from(stNode).city(currentLocation.getCity()).to(enNode));
                } else {
                    progressDialog.dismiss();
                }
            } else {
                // An unrecognized id closes the dialog shown above, so it does not stay up without
                // a pending search.
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Keeps the address that reverse geocoding found for the current-location marker.
     */
    void setAddress(String address) {
        this.currentAddress = address;
    }

    private void moveMapToStore() {
        // Changes only the map center and keeps the zoom level set by zoomToSpan, so the route
        // stays fitted while the store is centered.
        LatLng storeLocation = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLng));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(storeLocation));
    }



    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Any null or failed result shows the not-found toast before the branches below decide
        // what to draw.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        // Null and ambiguous-address results only dismiss the dialog; other errors reach the inner
        // else, which also just dismisses it.
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            progressDialog.dismiss();
        } else {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first returned route line is drawn; an empty list draws nothing but
                // still dismisses the dialog.
                if (result.getRouteLines().size() >= 1) {
                    routeLine = result.getRouteLines().get(0);
                    com.dalnovex.market.offstore.route.WalkingRouteOverlay overlay = new WalkingNaviOverlay(baiduMap);
                    // The new overlay replaces any earlier route's marker click listener on the
                    // map.
                    baiduMap.setOnMarkerClickListener(overlay);
                    currentOverlay = overlay;
                    overlay.setRouteLine(result.getRouteLines().get(0));
                    // setRouteLine must come before addToMap so there is a line to draw;
                    // zoomToSpan then fits the drawn route and moveMapToStore recenters on the
                    // store.
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    moveMapToStore();
                }
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same flow as the walking callback, except that an empty route list logs, dismisses the
        // dialog and returns early.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            progressDialog.dismiss();
        } else {

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                if (result.getRouteLines().size() < 1) {
                    Log.d("transitresult", "结果数<0");
                    progressDialog.dismiss();
                    return;
                } else {

                    routeLine = result.getRouteLines().get(0);

                    com.dalnovex.market.offstore.route.TransitRouteOverlay overlay = new TransitNaviOverlay(
                            baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    currentOverlay = overlay;
                    overlay.setRouteLine(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    moveMapToStore();

                }
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }

        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Same flow as the walking callback, drawing the first route line with DrivingNaviOverlay.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            progressDialog.dismiss();
        } else {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    routeLine = result.getRouteLines().get(0);
                    com.dalnovex.market.offstore.route.DrivingRouteOverlay overlay = new DrivingNaviOverlay(
                            baiduMap);
                    currentOverlay = overlay;
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setRouteLine(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    moveMapToStore();
                }
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Same flow as the walking callback, drawing the first route line with BikingNaviOverlay.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            progressDialog.dismiss();
        } else {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() >= 1) {
                    routeLine = result.getRouteLines().get(0);
                    com.dalnovex.market.offstore.route.BikingRouteOverlay overlay = new BikingNaviOverlay(baiduMap);
                    currentOverlay = overlay;
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setRouteLine(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    moveMapToStore();
                }
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * A null location is ignored so the last good fix remains the start point; an update affects
     * only searches started afterwards and overlays that read getMyLocation later.
     */
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void onGetLocationInfo(BDLocation location) {
        if (location != null) {
            currentLocation = location;
        }
    }


    @Override
    public void onPause() {
        // Pause and resume are forwarded to the map view, which the map SDK needs in order to
        // follow the fragment lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the search objects and the map view that were all created in onCreateView.
        routePlanSearch.destroy();
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Selects only the child at index and clears the rest: index 2 selects the driving button and
     * deselects children 0, 1 and 3; an index past the child count deselects all.
     */
    private void selectRouteButton(int index) {

        int size = routeButtonContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            if (index == i) {
                routeButtonContainer.getChildAt(i).setSelected(true);
            } else {
                routeButtonContainer.getChildAt(i).setSelected(false);
            }
        }

    }

    /**
     * Walking overlay for this screen: a drawable start icon, an end icon drawn from tipsView so
     * the store name and address show at the destination, getMyLocation returning the current
     * location, and getMyLatitude and getMyLongitude returning the store coordinates parsed from
     * the argument strings.
     */
    private class WalkingNaviOverlay extends com.dalnovex.market.offstore.route.WalkingRouteOverlay {
        public WalkingNaviOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_navi_start);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            // fromView renders tipsView when called, so the icon shows whatever name and address
            // initViews set.
            return BitmapDescriptorFactory.fromView(tipsView);
        }

        @Override
        public BDLocation getMyLocation() {
            return currentLocation;
        }

        @Override
        public double getMyLatitude() {
            return Double.valueOf(storeLat);
        }

        @Override
        public double getMyLongitude() {
            return Double.valueOf(storeLng);
        }
    }

    /**
     * Transit overlay with the same icon and location overrides as WalkingNaviOverlay.
     */
    private class TransitNaviOverlay extends com.dalnovex.market.offstore.route.TransitRouteOverlay {
        public TransitNaviOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_navi_start);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return BitmapDescriptorFactory.fromView(tipsView);
        }

        @Override
        public BDLocation getMyLocation() {
            return currentLocation;
        }

        @Override
        public double getMyLatitude() {
            return Double.valueOf(storeLat);
        }

        @Override
        public double getMyLongitude() {
            return Double.valueOf(storeLng);
        }

    }

    /**
     * Driving overlay with the same icon and location overrides as WalkingNaviOverlay.
     */
    private class DrivingNaviOverlay extends com.dalnovex.market.offstore.route.DrivingRouteOverlay {
        public DrivingNaviOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_navi_start);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return BitmapDescriptorFactory.fromView(tipsView);
        }

        @Override
        public BDLocation getMyLocation() {
            return currentLocation;
        }

        @Override
        public double getMyLatitude() {
            return Double.valueOf(storeLat);
        }

        @Override
        public double getMyLongitude() {
            return Double.valueOf(storeLng);
        }

    }

    /**
     * Biking overlay with the same icon and location overrides as WalkingNaviOverlay.
     */
    private class BikingNaviOverlay extends com.dalnovex.market.offstore.route.BikingRouteOverlay {


        public BikingNaviOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_navi_start);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return BitmapDescriptorFactory.fromView(tipsView);
        }

        @Override
        public BDLocation getMyLocation() {
            return currentLocation;
        }

        @Override
        public double getMyLatitude() {
            return Double.valueOf(storeLat);
        }

        @Override
        public double getMyLongitude() {
            return Double.valueOf(storeLng);
        }

    }

}
