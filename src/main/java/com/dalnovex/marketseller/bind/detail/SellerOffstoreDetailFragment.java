/*
 * Shows one offline store's details read-only: it loads them by id from the arguments, fills
 * fields that cannot take focus, and puts the store's coordinates on a map with a marker. The map
 * cannot be dragged or zoomed, and a touch listener holding this fragment is attached to the map's
 * first child view. Loading follows the same status flow as the edit form: status 4 while the
 * request is pending, then 3, 1 or 2 when the detail event arrives. onDestroy destroys the map
 * view before the fragment itself is torn down.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailItem;
import com.dalnovex.marketcore.stayStore.model.UriItem;

import framework.http.MarketError;

import java.util.ArrayList;

public class SellerOffstoreDetailFragment extends BaseEmptyFragment implements View.OnClickListener{

    protected static final String TAG = SellerOffstoreDetailFragment.class.getSimpleName();

    private View rootView;

    // 从服务器获取到的门店的infoID
    private String offstoreId;

    /**
     * Taken from the map in initToolbar and used only to turn off every map gesture.
     */
    private UiSettings uiSettings;

    private EditText storeNameView;
    private EditText storeRecordTimeView;
    private EditText classifyView;
    private EditText tellView;

    private TextView addressView;
    private EditText workTimeView;
    private GridView4Scroll storeImageGrid; // 门店形象
    private ImageListAdapter storeImageAdapter;

    // 添加其他数据
    private EditText contactNameView;
    private EditText manageDesView;

    private TextView storeDesView; // 门店介绍

    private GridView4Scroll identificationGrid; // 证件
    private ImageListAdapter identificationAdapter;

    private TextureMapView mapView;
    private BaiduMap baiduMap;
    /**
     * The same scroll_view that is wrapped as the status area in onCreateView.
     */
    ScrollView scrollView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            offstoreId = bundle.getString("offstoreId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_seller_offstore_detail_layout,
                container, false);
        View layoutView = rootView.findViewById(R.id.scroll_view);
        attachStatusView(layoutView);

        // Finds and configures every view, so it must run after rootView is inflated and before
        // the fragment starts loading data.
        initToolbar();

        return rootView;
    }

    private void initToolbar() {
        storeNameView = (EditText) rootView.findViewById(R.id.edt_store_name);
        storeRecordTimeView = (EditText) rootView.findViewById(R.id.edt_store_record_time);
        classifyView = (EditText) rootView.findViewById(R.id.edt_store_classify);
        tellView = (EditText) rootView.findViewById(R.id.edt_store_tell);

        addressView = (TextView) rootView.findViewById(R.id.txt_store_address);

        workTimeView = (EditText) rootView.findViewById(R.id.edt_store_work_time);

        storeImageGrid = (GridView4Scroll) rootView.findViewById(R.id.gridview_store_img);
        storeImageAdapter = new ImageListAdapter(getActivity());
        storeImageAdapter.setDeleteMode(-101);
        storeImageGrid.setAdapter(storeImageAdapter);
        storeImageAdapter.setOnImageActionListener(new DetailFirstPicZoomListener(this));

        contactNameView = (EditText) rootView.findViewById(R.id.edt_contect_name);
        manageDesView = (EditText) rootView.findViewById(R.id.edt_manage_des);

        storeDesView = (TextView) rootView.findViewById(R.id.txt_store_des);

        identificationGrid = (GridView4Scroll) rootView.findViewById(R.id.gridview_identification_img);
        identificationAdapter = new ImageListAdapter(getActivity());

        identificationGrid.setAdapter(identificationAdapter);
        identificationAdapter.setDeleteMode(-101);
        identificationAdapter.setOnImageActionListener(new DetailSecondPicZoomListener(this));

        mapView = (TextureMapView) rootView.findViewById(R.id.b_map_view);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        // The listener goes on the map's first child, the view that receives the touches, not on
        // the TextureMapView itself.
        View childeView = mapView.getChildAt(0);
        childeView.setOnTouchListener(new DetailScrollTouchListener(this));

        // Views that cannot take focus cannot be edited, so the EditText fields act as labels.
        storeNameView.setFocusable(false);
        storeRecordTimeView.setFocusable(false);
        classifyView.setFocusable(false);
        tellView.setFocusable(false);
        workTimeView.setFocusable(false);
        storeNameView.setFocusable(false);
        contactNameView.setFocusable(false);
        manageDesView.setFocusable(false);

        // With every gesture off, the map stays at the position fillData sets.
        uiSettings.setAllGesturesEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showStatus(4);

        // Without an id, no request is sent and status 1 is shown.
        if(!TextUtils.isEmpty(offstoreId)) {
            showStatus(4);
            CoreBus.getCoreService(ISellerBindRequest.class).loadOffstoreDetail(offstoreId);
        }else {
            showStatus(1);
        }
    }

    /**
     * Same outcomes as the edit form: data and status 3, no data and status 1, or an error and
     * status 2.
     */
    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerOffstoreDetail(SellerOffstoreDetailInfo sellerOffstoreDetailInfo,
                                       MarketError error) {
        if(error == null && sellerOffstoreDetailInfo != null
                && sellerOffstoreDetailInfo.getInfoes() != null) {

            fillData(sellerOffstoreDetailInfo.getInfoes(), sellerOffstoreDetailInfo.getImage_path());
            showStatus(3);
        }else if(error == null) {
            TipToast.showMessage("1");
            showStatus(1);
        }else {
            TipToast.showMessage("2");
            showStatus(2);
        }
    }

    private void fillData(SellerOffstoreDetailItem item, String imageBaseUrl) {
        // The map is moved and the marker added only when both latitude and longitude are above
        // zero; a value of 0, or any negative coordinate, leaves the map at its default position.
        if(item.getLat() > 0 && item.getLng() > 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng
                    (new LatLng(item.getLat(), item.getLng())));
            // 添加Marker覆盖物
            addMarker(item.getLat(), item.getLng());
        }

        if(!TextUtils.isEmpty(item.getName())) {
            storeNameView.setText(item.getName());
        }
        if(!TextUtils.isEmpty(item.getCreatetime())) {
            // The raw creation time goes through DateFormatter before it is shown.
            storeRecordTimeView.setText(DateFormatter.formatDate(item.getCreatetime()));
        }
        if(!TextUtils.isEmpty(item.getContacts_phone())) {
            tellView.setText(item.getContacts_phone());
        }

        if(!TextUtils.isEmpty(item.getSc_name())) {
            classifyView.setText(item.getSc_name());
        }
        if(!TextUtils.isEmpty(item.getWorktime_str())) {
            workTimeView.setText(item.getWorktime_str());
        }

        // Area info and street address are joined with no separator: "X" and "Y" give "XY". When
        // both are empty the view keeps its layout text.
        String address = "";
        if(!TextUtils.isEmpty(item.getArea_info())) {
            address = address + item.getArea_info();
        }
        if(!TextUtils.isEmpty(item.getAddress())) {
            address = address + item.getAddress();
        }
        if(!TextUtils.isEmpty(address)) {
            addressView.setText(address);
        }

        // The avatar is the only store image; its path is imageBaseUrl plus the image's relative
        // path.
        if(item.getAvatar() != null) {
            UriItem uriItem = new UriItem();
            uriItem.setType(3);
            uriItem.setNetImgPath(imageBaseUrl + item.getAvatar().getImg());
            storeImageUris.add(uriItem);
        }
        storeImageAdapter.setItems(storeImageUris);

        if(!TextUtils.isEmpty(item.getContacts_name())) {
            contactNameView.setText(item.getContacts_name());
        }
        if(!TextUtils.isEmpty(item.getDescription())) {
            storeDesView.setText(item.getDescription());
        }
        if(!TextUtils.isEmpty(item.getSphere())) {
            manageDesView.setText(item.getSphere());
        }

        // Each licence image path gets the same base URL prefix before it reaches the
        // identification grid.
        if(item.getLicence_images() != null) {
            for(int i = 0; i < item.getLicence_images().size(); i++) {
                UriItem uriItem = new UriItem();
                uriItem.setType(3);
                uriItem.setNetImgPath(imageBaseUrl + item.getLicence_images().get(i));
                licenceImageUris.add(uriItem);;
            }
        }
        identificationAdapter.setItems(licenceImageUris);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy, so its resources are released while
        // the fragment still holds it.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Adds a marker with the shop icon at the given point, drawn at z-index 9. Each call adds
     * another overlay and never removes earlier ones.
     */
    private void addMarker(double lat, double lng) {
        //定义Maker坐标点
        LatLng point = new LatLng(lat, lng);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.local_shop_defaults_icon);
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .zIndex(9)
                .draggable(true);
        baiduMap.addOverlay(option);
    }

    // 门店图片
    ArrayList<UriItem> storeImageUris = new ArrayList<>();
    // 证件图片
    ArrayList<UriItem> licenceImageUris = new ArrayList<>();

    private ProgressDialog progressDialog = null;

}
