/*
 * Screen for entering or viewing a store's detailed address: a street text field, a floor chosen
 * from three buttons or typed into an Other field, a door number and a Baidu map position.
 * onCreate reads the mode and DetailAddressItem from the intent. initViews then sets up the map
 * and geocoder before loadAddress picks the starting map position, because loadAddress uses both.
 * Steps go through DetailAddressPresenter, which calls straight back into this activity. On
 * submit, the validated item is dispatched to IStayStoreClient under "onEdtDetailAddress" and the
 * page closes.
 */
package com.dalnovex.market.stayStore.ui;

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

import butterknife.BindView;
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
import com.dalnovex.market.filter.FloorInputFilter;
import com.dalnovex.market.stayStore.mvp.DetailAddressContract;
import com.dalnovex.market.stayStore.mvp.DetailAddressPresenter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.model.DetailAddressItem;

import framework.log.Logger;

/**
 * desc   : 详细地址
 */
public class DetailAddressTmpActivity extends BaseFragmentActivity implements View.OnClickListener, DetailAddressContract.View2 {
    public static final String TAG = DetailAddressTmpActivity.class.getSimpleName();
    @BindView(R.id.common_back)
    ImageButton btnBack;
    @BindView(R.id.common_title)
    TextView txtTitle;
    @BindView(R.id.common_right)
    TextView txtSubmit;

    @BindView(R.id.edt_detail_address)
    EditText edtAddress;

    @BindView(R.id.btn_search)
    ImageButton btnSearch;

    @BindView(R.id.floor01)
    TextView txtFloor01;
    @BindView(R.id.floor02)
    TextView txtFloor02;
    @BindView(R.id.floor03)
    TextView txtFloor03;

    /**
     * The three fixed floor buttons in order, so index i stands for floor i+1; filled in
     * initViews.
     */
    TextView[] floorViews = new TextView[3];

    @BindView(R.id.floor_other)
    EditText edtFloorOther;

    @BindView(R.id.door_num)
    EditText edtDoorNum;


    @BindView(R.id.img_back_to_location)
    ImageView imgBack2Location;

    @BindView(R.id.recordStroe_scrollview)
    ScrollView scrollView;

    @BindView(R.id.bmapView)
    TextureMapView mapView;

    BaiduMap baiduMap;

    private UiSettings uiSettings;
    GeoCoder geoCoder;
    /**
     * Coordinates submitted with the address. loadAddress sets them in mode 0 when the device
     * location matches the area, and submitAddress rejects them while both are 0 or below.
     */
    double latitude;
    double longitude;
    /**
     * Set true when loadAddress geocodes the area to find a starting position, and always in mode
     * 0. Set false after a keyword search or when stored coordinates are used. The geocode
     * listener is constructed with this activity.
     */
    boolean geocodeForLocation = false;
    private Unbinder unbinder;

    /**
     * Floor to submit, as a string. The buttons set "1" to "3", selectFloor leaves it empty when
     * no button is chosen, and submitAddress refuses an empty value or "-".
     */
    String selectedFloor = "1";
    /**
     * Display mode from the intent: 0 and 1 leave the form editable, and 2 and 3 make it
     * read-only. loadAddress shows how each mode picks the map position.
     */
    int showType = 0;
    private DetailAddressItem addressItem;


    private DetailAddressPresenter presenter;

    /**
     * The item travels as a Serializable extra, which onCreate reads back with getSerializable.
     */
    public static void start(Context context, int showType, DetailAddressItem addressItem) {
        Intent intent = new Intent(context, DetailAddressTmpActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("addressItem", addressItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_detail_address_layout);
        unbinder = ButterKnife.bind(this);

        // Fallback used only when the intent has no extras. When extras exist, this is replaced by
        // whatever the "addressItem" extra holds.
        addressItem = new DetailAddressItem();

        if (getIntent().getExtras() != null) {
            showType = getIntent().getExtras().getInt("showType", 0);
            addressItem = (DetailAddressItem) getIntent().getExtras().getSerializable("addressItem");
        }

        presenter = new DetailAddressPresenter(this);
        // initViews must run before loadAddress: it creates baiduMap, uiSettings and geoCoder,
        // which loadAddress and setEditable use.
        initViews();
        //加载地址
        presenter.loadAddress();
    }

    private void initViews() {
        floorViews[0] = txtFloor01;
        floorViews[1] = txtFloor02;
        floorViews[2] = txtFloor03;

        btnBack.setOnClickListener(this);
        txtSubmit.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        edtFloorOther.setFilters(new InputFilter[]{new FloorInputFilter()});
        // The touch listener goes on the map view's first child rather than on the TextureMapView
        // itself.
        mapView.getChildAt(0).setOnTouchListener(new AddressTouchListener(DetailAddressTmpActivity.this));
        presenter.initMap();

        presenter.initGeoCoder();

        presenter.fillAddressInfo();
    }

    /**
     * Shows the area as the title, then chooses editability and the first map position according
     * to showType.
     */
    @Override
    public void loadAddress() {
        if (!TextUtils.isEmpty(addressItem.getArea())) {
            txtTitle.setText(addressItem.getArea());
        }
        switch (showType) {
            // Mode 0: compares the last device location's "province city district" string with the
            // item's area. If both are, say, "P C D", the map centres on the device and
            // latitude/longitude take its values. Otherwise the area text is geocoded with an
            // empty city.
            case 0:
                presenter.setEditable(true);
                BDLocation lastLocation = MarketApplication.getInstance().getLastLocation();

                String userArea = lastLocation.getProvince() + " " + lastLocation.getCity() + " " + lastLocation.getDistrict();
                if (userArea.equals(addressItem.getArea())) {
                    latitude = MarketApplication.getInstance().getLastLocation().getLatitude();
                    longitude = MarketApplication.getInstance().getLastLocation().getLongitude();
                    presenter.moveToLocation(new LatLng(latitude, longitude));
                } else {
                    geoCoder.geocode(new GeoCodeOption().city("").address(addressItem.getArea()));
                }
                geocodeForLocation = true;

                break;
            // Mode 1 uses the stored coordinates only when both are above 0; otherwise it geocodes
            // the area. latitude and longitude are not assigned here.
            case 1:
                presenter.setEditable(true);
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    presenter.moveToLocation(new LatLng(addressItem.getLat(), addressItem.getLng()));
                    geocodeForLocation = false;
                } else {
                    geoCoder.geocode(new GeoCodeOption().city("").address(addressItem.getArea()));
                    geocodeForLocation = true;
                }
                break;

            // Modes 2 and 3 behave the same: the form is read-only, and the map moves only when
            // both stored coordinates are positive. Nothing is geocoded.
            case 2:
                presenter.setEditable(false);
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    presenter.moveToLocation(new LatLng(addressItem.getLat(), addressItem.getLng()));
                }
                geocodeForLocation = false;

                break;
            case 3:
                presenter.setEditable(false);
                if (addressItem.getLat() > 0 && addressItem.getLng() > 0) {
                    presenter.moveToLocation(new LatLng(addressItem.getLat(), addressItem.getLng()));
                }
                geocodeForLocation = false;
                break;
        }
    }

    @Override
    public void setEditable(boolean b) {

        // The editable branch wires the floor buttons, the Other field and the locate button. The
        // read-only branch hides submit and search and disables the text fields and all map
        // gestures. Neither branch undoes the other, so calling it with both values leaves both
        // sets of changes applied.
        if (b) {
            for (int i = 0; i < floorViews.length; i++) {
                floorViews[i].setOnClickListener(this);
            }

            edtFloorOther.setOnFocusChangeListener(new AddressFocusListener(DetailAddressTmpActivity.this));
            edtFloorOther.addTextChangedListener(new FloorInputWatcher(DetailAddressTmpActivity.this));
            imgBack2Location.setOnClickListener(new LocateClickListener(DetailAddressTmpActivity.this));

        } else {
            txtSubmit.setVisibility(View.GONE);
            btnSearch.setVisibility(View.GONE);

            edtAddress.setEnabled(false);
            edtDoorNum.setEnabled(false);
            edtFloorOther.setEnabled(false);

            uiSettings.setAllGesturesEnabled(false);
            baiduMap.setOnMapClickListener(null);
        }
    }

    @Override
    public void initMap() {
        // Opens at zoom level 19 with the location layer on and a status-change listener attached.
        // The map centre is left for loadAddress to set.
        baiduMap = mapView.getMap();

        uiSettings = baiduMap.getUiSettings();
        mapView.showZoomControls(true);
        // 设置地图放大比例
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(19.0f);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(mapStatusUpdate);

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(DetailAddressTmpActivity.this));
    }

    @Override
    public void initGeoCoder() {
        // One geocoder serves both forward and reverse lookups, and every result goes to the same
        // GeoCodeListener. It is destroyed in onDestroy.
        geoCoder = GeoCoder.newInstance();
        GeoCodeListener listener = new GeoCodeListener(DetailAddressTmpActivity.this);
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Copies the stored address, floor and door number into the form; the cursor is placed at the
     * end of the address.
     */
    @Override
    public void fillAddressInfo() {

        if (TextUtils.isEmpty(addressItem.getArea())) {
            txtTitle.setText(addressItem.getArea());
        }
        Logger.debug(TAG, addressItem.getAddress());
        if (!TextUtils.isEmpty(addressItem.getAddress())) {
            edtAddress.setText(addressItem.getAddress());
            edtAddress.setSelection(addressItem.getAddress().length());
        }
        if (!TextUtils.isEmpty(addressItem.getFloor_num())) {
            // floor_num must be a whole number here, because parseInt throws otherwise. For
            // example, "2" selects the second button through selectFloor(1). "0" or "5" goes into
            // the Other field instead, which is shown focused and highlighted.
            int floornum = Integer.parseInt(addressItem.getFloor_num());
            if (floornum > 0 && floornum <= floorViews.length) {
                selectFloor(floornum - 1);
            } else {
                edtFloorOther.setText(addressItem.getFloor_num());
                edtFloorOther.setFocusable(true);
                edtFloorOther.setFocusableInTouchMode(true);
                edtFloorOther.requestFocus();
                edtFloorOther.setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
                edtFloorOther.setTextColor(Color.rgb(100, 163, 48));
            }
        }
        if (addressItem.getDoor_num() != null && !TextUtils.isEmpty(addressItem.getDoor_num())) {
            edtDoorNum.setText(addressItem.getDoor_num());
        }
    }

    @Override
    public void selectFloor(int selectindex) {

        // Resets all three buttons to grey and clears selectedFloor before applying the new
        // choice.
        for (int i = 0; i < floorViews.length; i++) {
            floorViews[i].setTextColor(Color.rgb(153, 153, 153));
            floorViews[i].setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);

        }

        selectedFloor = "";
        // Example: index 1 highlights the second button, empties the Other field and sets
        // selectedFloor to "2". An index of 3 or more leaves no button chosen and selectedFloor
        // empty.
        if (selectindex < floorViews.length) {
            edtFloorOther.setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
            edtFloorOther.setText("");
            edtFloorOther.setHint("其他");
            edtFloorOther.clearFocus();
            floorViews[selectindex].setTextColor(Color.rgb(100, 163, 48));
            floorViews[selectindex].setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            selectedFloor = (selectindex + 1) + "";
        }

    }

    @Override
    public void moveToLocation(LatLng latLng) {
        // Centres the map on the point and starts a reverse geocode of it. The result arrives
        // later in GeoCodeListener, and latitude and longitude are not changed here.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    public void submitAddress() {
        // Checks, in order, a non-empty address, a floor that is neither empty nor "-", and the
        // coordinates. Each failure shows a toast and returns, but values already copied into
        // addressItem stay there.
        String address = edtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            TipToast.showMessage("详细地址不能为空！");
            return;
        } else {
            addressItem.setAddress(address);
        }
        if ("-".equals(selectedFloor) || TextUtils.isEmpty(selectedFloor) || selectedFloor == null) {
            TipToast.showMessage(selectedFloor + "请选择合法的楼层！");
            return;
        } else {
            addressItem.setFloor_num(selectedFloor);
        }
        addressItem.setDoor_num(edtDoorNum.getText().toString().trim());
        // Rejected only when both values are 0 or below; for example, latitude 30.5 with longitude
        // 0 passes.
        if (latitude <= 0.0 && longitude <= 0.0) {
            TipToast.showMessage("请在地图中选择门店的位置！");
            return;
        }
        {
            addressItem.setLat(latitude);
            addressItem.setLng(longitude);
        }
        // Sends the item to IStayStoreClient under the method name "onEdtDetailAddress", then
        // closes the page. No result is set for the calling activity.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onEdtDetailAddress"
                , addressItem);
        finish();
    }

    @Override
    public void onClick(View v) {
        String keyWord;
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                presenter.submitAddress();
                break;
            // Geocodes the typed text, using the item's area as the city, or an empty city when
            // the area is null. geocodeForLocation is cleared first to mark this as a user search.
            case R.id.btn_search:
                keyWord = edtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    TipToast.showMessage("请输入有效的地址");
                    break;
                }
                String city = "";
                if (addressItem.getArea() != null) {
                    city = addressItem.getArea();
                }
                geocodeForLocation = false;
                geoCoder.geocode(new GeoCodeOption()
                        .city(city)
                        .address(keyWord));
                break;
            // Floor buttons only reach this handler in editable mode, because setEditable(false)
            // never attaches this listener to them.
            case R.id.floor01:
                presenter.selectFloor(0);
                break;
            case R.id.floor02:
                presenter.selectFloor(1);

                break;
            case R.id.floor03:
                presenter.selectFloor(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The geocoder and map view are released before unbind clears the bound fields, since
        // mapView is one of those fields.
        super.onDestroy();
        geoCoder.destroy();
        mapView.onDestroy();
        unbinder.unbind();
    }


}
