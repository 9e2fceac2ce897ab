/*
 * Edits or shows a store's detailed address: street text, floor, door number and the coordinates
 * picked on a map. The start extras select a mode (showType) and an initial DetailAddressItem.
 * initViews builds the map and geocoder, chooses coordinates from the last known location or from
 * the item, and centers the map with either a reverse geocode of the point or a forward geocode of
 * the item's area. Results come back through GeoCodeResultListener and the map listeners, which
 * get this activity and can reach its package-visible fields (lat, lng, autoLocate, mapPicked).
 * Saving checks the inputs and broadcasts the filled item as onEdtDetailAddress to
 * IStayStoreClient subscribers.
 */
package com.dalnovex.market.stayStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.filter.FloorInputFilter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.model.DetailAddressItem;
import framework.log.Logger;

/**
 * Class description: 门店详细地址
 */
public class DetailAddressActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String TAG = DetailAddressActivity.class.getSimpleName();
    private Unbinder unbinder;

    private ImageButton backButton;
    private TextView titleView;
    private TextView rightView;
    EditText addressEdit;
    private ImageButton searchButton;
    private EditText doorEdit;
    private EditText floorOtherEdit;
    private TextureMapView mapView;
    BaiduMap baiduMap;
    private UiSettings uiSettings;
    /**
     * Created in initGeoCoder and destroyed in onDestroy; every geocode and reverseGeoCode call in
     * this class depends on the result listener set there.
     */
    GeoCoder geoCoder; //地址解析的实例
    ScrollView scrollView;

    private ImageView locateButton;
    private DetailAddressItem addressItem;
    /**
     * Start from the application's last known location and are replaced by the item's coordinates
     * only when both are positive; the save handler writes them back into addressItem.
     */
    double lat, lng;
    private DialogManager dialogManager;

    /**
     * Mode taken from the start extras: 0 is a new entry that follows the current location, 1 is
     * editable and prefilled from the item, and 2 and 3 are read-only and prefilled. Any other
     * value skips every mode branch.
     */
    int showType = 0;


    /**
     * addressItem travels as a Serializable extra; onCreate reads it back under the same key.
     */
    public static void start(Context context, int showType, DetailAddressItem addressItem) {
        Intent intent = new Intent(context, DetailAddressActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("addressItem", addressItem);
        context.startActivity(intent);
    }

    /**
     * Holds the three fixed floor buttons; selectFloor treats any index of 3 or more as the
     * free-text "other" floor field.
     */
    private TextView[] floorViews = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_detail_address_layout);
        unbinder = ButterKnife.bind(this);
        // Default item for a start without extras; when extras exist it is replaced by the
        // "addressItem" extra.
        addressItem = new DetailAddressItem();
        if (getIntent().getExtras() != null) {
            showType = getIntent().getExtras().getInt("showType", 0);
            addressItem = (DetailAddressItem) getIntent().getExtras().getSerializable("addressItem");
        }

        initViews();
    }

    private void initViews() {

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        rightView = (TextView) findViewById(R.id.common_right);
        addressEdit = (EditText) findViewById(R.id.edt_detail_address);
        searchButton = (ImageButton) findViewById(R.id.btn_search);
        doorEdit = (EditText) findViewById(R.id.door_num);
        scrollView = (ScrollView) findViewById(R.id.recordStroe_scrollview);
        backButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        floorViews[0] = (TextView) findViewById(R.id.floor01);
        floorViews[1] = (TextView) findViewById(R.id.floor02);
        floorViews[2] = (TextView) findViewById(R.id.floor03);
        floorOtherEdit = (EditText) findViewById(R.id.floor_other);
        // FloorInputFilter limits what can be typed into the "other" floor field.
        floorOtherEdit.setFilters(new InputFilter[]{new FloorInputFilter()});
        locateButton = (ImageView) findViewById(R.id.img_back_to_location);
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        mapView.getChildAt(0).setOnTouchListener(new AddressTouchListener(this));
        // initMap must run before setInputMode, because read-only mode turns off gestures through
        // the uiSettings assigned there.
        initMap();
        initGeoCoder();
        lat = MarketApplication.getInstance().getLastLocation().getLatitude();
        lng = MarketApplication.getInstance().getLastLocation().getLongitude();

        // The area string, when present, becomes the title and is used again below to pick the
        // geocoding path for mode 0.
        if (addressItem.getArea() != null && !TextUtils.isEmpty(addressItem.getArea())) {
            titleView.setText(addressItem.getArea());
        }
        switch (showType) {
            case 0:
                autoLocate = true;
                // 经纬度按照最新定位走
                setInputMode(true); //新增状态
                break;
            case 1:  // 使用前一个页面的经纬度
                setInputMode(true);
                // Item coordinates win only if both are above zero; an item with (0, 0) or a
                // negative value keeps the last known location.
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    lat = addressItem.getLat();
                    lng = addressItem.getLng();
                }
                fillFromItem();
                break;
            case 2:
                setInputMode(false);
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    lat = addressItem.getLat();
                    lng = addressItem.getLng();
                }

                fillFromItem();
                break;
            case 3:
                setInputMode(false);
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    lat = addressItem.getLat();
                    lng = addressItem.getLng();
                }
                fillFromItem();
                break;
        }

        // Mode 0 with an area compares "province city district" from the last location against the
        // area. For example, if the area equals the current district string, the map centers on
        // the current point and reverse-geocodes it; otherwise the area text is forward-geocoded
        // with an empty city. Every other case centers on lat/lng and reverse-geocodes that point.
        if (showType == 0) {
            if (addressItem.getArea() != null && !TextUtils.isEmpty(addressItem.getArea())) {

                BDLocation bdLocation = MarketApplication.getInstance().getLastLocation();
                String currBdl = bdLocation.getProvince() + " " + bdLocation.getCity() + " " + bdLocation.getDistrict();
                if (currBdl.equals(addressItem.getArea())) {
                    LatLng latLng = new LatLng(lat, lng);
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(latLng));
                } else {
                    geoCoder.geocode(new GeoCodeOption().city("").address(addressItem.getArea()));
                }
            } else {
                LatLng latLng = new LatLng(lat, lng);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
            }


        } else {
            LatLng latLng = new LatLng(lat, lng);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));
        }
    }

    /**
     * Editable mode adds the floor, "other" floor and locate listeners. Read-only mode hides save
     * and search, disables the text fields, stops all map gestures and removes the map click
     * listener, so the map can no longer change the position.
     */
    private void setInputMode(boolean enable) {
        if (enable) {
            for (int i = 0; i < floorViews.length; i++) {
                floorViews[i].setOnClickListener(this);
            }
            floorOtherEdit.setOnFocusChangeListener(new AddressFocusListener(this));
            floorOtherEdit.addTextChangedListener(new AddressTextWatcher(this));
            locateButton.setOnClickListener(new LocateClickListener(this));
        } else {
            rightView.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            addressEdit.setEnabled(false);
            doorEdit.setEnabled(false);
            uiSettings.setAllGesturesEnabled(false);
            baiduMap.setOnMapClickListener(null);
        }
    }

    /**
     * Copies address, floor and door from the item into the fields. Floors "1" and "2" select
     * buttons 0 and 1; any other number, such as "3" or "5", goes through the "other" branch and
     * is written into the free-text field.
     */
    private void fillFromItem() {
        if (addressItem.getAddress() != null && !TextUtils.isEmpty(addressItem.getAddress())) {
            addressEdit.setText(addressItem.getAddress());
            addressEdit.setSelection(addressItem.getAddress().length());
        }

        if (addressItem.getFloor_num() != null && !TextUtils.isEmpty(addressItem.getFloor_num())) {

            int floor = Integer.parseInt(addressItem.getFloor_num());
            if (floor > 0 && floor < 3) {
                floor = floor - 1;
                selectFloor(floor);
            } else {
                selectFloor(3);
                floorOtherEdit.setText(addressItem.getFloor_num());
            }
        }

        if (addressItem.getDoor_num() != null && !TextUtils.isEmpty(addressItem.getDoor_num())) {
            doorEdit.setText(addressItem.getDoor_num());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:

                // In mode 0 saving is blocked until mapPicked is true, which means the user has to
                // pick a position on the map before the address can be saved.
                if (!mapPicked && showType == 0) {
                    dialogManager = new DialogManager(this);
                    dialogManager.showOkDialog("请拖动地图选择门店精确的位置，只有精准的门店位置才能通过管理员审核", null);
                    return;
                }

                String detailAddress = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    TipToast.showMessage("详细地址不能为空！");
                    return;
                }

                addressItem.setAddress(detailAddress);

                // floorNum is emptied by selectFloor when "other" is chosen, so an "other"
                // selection with nothing filled in ends here. The toast text starts with the
                // current floorNum value.
                if (floorNum == null || "-".equals(floorNum) || TextUtils.isEmpty(floorNum)) {
                    TipToast.showMessage(floorNum + "请选择合法的楼层！");
                    return;
                }
                addressItem.setFloor_num(floorNum);
                addressItem.setDoor_num(doorEdit.getText().toString().trim());
                // Rejects only when both values are at or below zero; for example lat 0 and lng 0
                // fail, while lat 30 with lng 0 passes.
                if (lat <= 0 && lng <= 0) {
                    TipToast.showMessage("请在地图中选择门店的位置！");
                    return;
                }
                addressItem.setLat(lat);
                addressItem.setLng(lng);
                Logger.debug(TAG, "lat:" + lat + "  lng:" + lng);

                // Hands the edited item to subscribers of IStayStoreClient through the dispatcher
                // and closes the screen; the page that opened it gets the result only through this
                // event.
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onEdtDetailAddress", addressItem);
                finish();

                break;
            case R.id.btn_search:
                String keyword = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    TipToast.showMessage("请输入有效的地址");
                    return;
                }
                // The item's area is used as the geocoder's city filter, with an empty string when
                // there is none.
                String city = "";
                if (addressItem.getArea() != null) {
                    city = addressItem.getArea();
                }
                // Cleared before the search so that a geocode result from a search can be told
                // apart from the automatic one started in mode 0.
                autoLocate = false;
                geoCoder.geocode(new GeoCodeOption().city(city).address(keyword));

                break;
            case R.id.floor01:
                selectFloor(0);

                break;
            case R.id.floor02:
                selectFloor(1);

                break;
            case R.id.floor03:
                selectFloor(2);
                break;
        }
    }

    boolean autoLocate = false;
    /**
     * Starts at "1" so that saving without touching the floor buttons sends floor 1, although no
     * button is highlighted for it.
     */
    String floorNum = "1";
    boolean mapPicked = false;

    /**
     * Resets all three buttons to gray and empties floorNum first. An index below 3 clears the
     * "other" field, highlights that button and sets floorNum to index + 1 (index 2 gives "3"). An
     * index of 3 or more focuses and highlights the "other" field and leaves floorNum empty.
     */
    void selectFloor(int floor) {
        for (int i = 0; i < floorViews.length; i++) {
            floorViews[i].setTextColor(Color.rgb(153, 153, 153));
            floorViews[i].setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
        }
        floorNum = "";
        if (floor < floorViews.length) {
            floorOtherEdit.setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
            floorOtherEdit.setText("");
            floorOtherEdit.setHint("其他");
            floorOtherEdit.clearFocus();
            floorViews[floor].setTextColor(Color.rgb(100, 163, 48));
            floorViews[floor].setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            floorNum += (floor + 1);
        } else {
            floorOtherEdit.setFocusable(true);
            floorOtherEdit.setFocusableInTouchMode(true);
            floorOtherEdit.requestFocus();
            floorOtherEdit.setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            floorOtherEdit.setTextColor(Color.rgb(100, 163, 48));

        }


    }

    @SuppressLint("NewApi")
    private void initMap() {
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();//地图的设置
        //设置地图放大
        mapView.showZoomControls(true);//设置地图放大、缩小的按钮
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is applied as the map's opening level before any position is set; the later
        // centering calls change only the center.
        builder.zoom(18.0f);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(1);//设置地图类型
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMapClickListener(null);
        // Dragging the map reports to MapStatusListener, which receives this activity and so can
        // update the fields shared above.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        GeoCodeResultListener resultListener = new GeoCodeResultListener(this);
        geoCoder.setOnGetGeoCodeResultListener(resultListener);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, releases the geocoder and then destroys the map view, so no geocoder
        // callback is left for a destroyed screen.
        super.onDestroy();
        unbinder.unbind();
        geoCoder.destroy();
        mapView.onDestroy();
    }


}
