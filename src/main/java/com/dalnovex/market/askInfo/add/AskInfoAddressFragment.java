/*
 * Lets the user choose province, city and district from a dialog, set a position on a map, edit a
 * street address and submit the result. onCreate takes an AskAddressItem from the arguments or
 * builds one from the stored area id, the stored area text and the last location, and initViews
 * shows it. Tapping the area text queries areas under requestKey, and notifyAreaInfo answers only
 * that key with a list dialog. Submit needs all three area ids plus a latitude and longitude, then
 * dispatches the item through onAskAddressInfo and closes the activity.
 */
package com.dalnovex.market.askInfo.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskAddressItem;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;

import framework.prefs.AppPreferences;

import java.util.List;

/**
  * 功能描述: 询价中心地址fragment
  */
public class AskInfoAddressFragment extends BaseScrollFragment implements View.OnClickListener{
	
	private static final String TAG = AskInfoAddressFragment.class.getSimpleName();
	
	@Override
	protected String getPageName() {
		return TAG;
	}
	
	private TextureMapView mapView;
	BaiduMap baiduMap;
	private UiSettings uiSettings;
	private View rootView;
	
	TextView areaText;
	EditText addressEdit;
	private Button submitButton;
	
	/**
	 * The address being edited. After onCreate it is never null.
	 */
	AskAddressItem addressItem;
	/**
	 * Created in initGeoCoder; its results go to GeoCodeResultListener.
	 */
	GeoCoder geoCoder;
	
	ScrollView addressScrollView;
	/**
	 * Set to 0 when the area list is first requested from the area text.
	 */
	int areaLevel;
	
	Dialog dialog;
	private android.app.AlertDialog.Builder dialogBuilder;
	private AreaPopupAdapter addressAdapter;
	
	/**
	 * Names chosen in the area dialog. City and district are cleared each time picking restarts.
	 */
	String selectedProvince;
	String selectedCity;
	String selectedDistrict;
	/**
	 * The timestamp makes the key specific to this instance, so notifyAreaInfo can ignore replies
	 * to other queries.
	 */
	String requestKey = TAG + System.currentTimeMillis();
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			// The arguments key is "askAddressItem"; when it is missing, a new item is built from
			// stored data below.
			addressItem = (AskAddressItem) bundle.getSerializable("askAddressItem");
		}
		if(addressItem == null){
			addressItem = new AskAddressItem();
			// 获取经纬度
			String areaId = AppPreferences.getPreferences().getIndexAreaId();
			// The stored id keeps its empty parts, so indexes 1 and 2 always exist. For example,
			// "a;b;c" gives province a, city b and district c, and "a;b;" gives no district.
			String[] ids = areaId.split(";", -1);
			if(!TextUtils.isEmpty(ids[0])){
				addressItem.setPrivinceId(ids[0]);
			}
			if(!TextUtils.isEmpty(ids[1])){
				addressItem.setCityId(ids[1]);
			}
			if(!TextUtils.isEmpty(ids[2])){
				addressItem.setDistrictId(ids[2]);
			}
			// Fills the area text from the stored location area string, but only when that string
			// is non-empty.
			if(!TextUtils.isEmpty(AppPreferences.getPreferences().getLocationAreaStr())){
				addressItem.setAreaInfo(AppPreferences.getPreferences().getLocationAreaStr());
			}
			// With no last location, latitude and longitude stay empty until they are set, and
			// submit asks for a position on the map instead.
			BDLocation bdLocation = MarketApplication.getInstance().getLastLocation();
			if(bdLocation != null) {
				addressItem.setAskLat(String.valueOf(bdLocation.getLatitude()));
				addressItem.setAskLng(String.valueOf(bdLocation.getLongitude()));
				addressItem.setAddress(bdLocation.getStreet());
			}
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// The base class builds rootView and the inflated content is added into it, so rootView is
		// what gets returned.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_ask_info_add_address_layout, null);
		this.addContentView(contentView);
		initViews(contentView);
		return rootView;
	}
	
	private void initViews(View view) {
		areaText = (TextView) view.findViewById(R.id.txt_area);
		areaText.setOnClickListener(this);
		addressEdit = (EditText) view.findViewById(R.id.edt_address);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		mapView = (TextureMapView) view.findViewById(R.id.bmapView);
		addressScrollView = (ScrollView)view.findViewById(R.id.recordStroe_scrollview);
		View map = mapView.getChildAt(0);
		// The touch listener goes on the map view's first child and is handed this fragment.
		map.setOnTouchListener(new MapTouchListener(this));
		// initMap must run before the map-centre step below, because that step uses baiduMap,
		// which initMap assigns.
		initMap();
		initGeoCoder();
		
		if(addressItem != null && !TextUtils.isEmpty(addressItem.getAreaInfo())){
			areaText.setText(addressItem.getAreaInfo());
			areaText.setTextColor(Color.rgb(51, 51, 51));
		}
		if(addressItem != null && !TextUtils.isEmpty(addressItem.getAddress())){
			addressEdit.setText(addressItem.getAddress());
		}
		if(addressItem != null && !TextUtils.isEmpty(addressItem.getAskLat()) && !TextUtils.isEmpty(addressItem.getAskLng())){
			// Double.valueOf throws NumberFormatException if either stored coordinate is not a
			// number.
			LatLng currentLatLng = new LatLng(Double.valueOf(addressItem.getAskLat()), Double.valueOf(addressItem.getAskLng()));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
		}
	}
	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showStatus(3);
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.txt_area:
				// 显示地址列表
				areaLevel = 0;
				// City and district are cleared so the choice restarts from province. The query
				// for parent 0 is tagged with requestKey, and the reply comes back through
				// notifyAreaInfo.
				selectedCity = null;
				selectedDistrict = null;
				CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestKey);
				break;
			case R.id.btn_submit:
				// Submitting is refused until province, city and district ids are all set.
				if(addressItem == null || TextUtils.isEmpty(addressItem.getPrivinceId()) 
						|| TextUtils.isEmpty(addressItem.getCityId()) || TextUtils.isEmpty(addressItem.getDistrictId())){
					TipToast.showMessage("请选择省市区");
					return;
				}
				if(!TextUtils.isEmpty(addressItem.getAskLat()) && !TextUtils.isEmpty(addressItem.getAskLng())){
					// The street text is read from the edit box only here, so edits made after
					// opening the screen are kept at submit time.
					addressItem.setAddress(addressEdit.getText().toString());
					// 提交位置信息
					CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAskInfoClient.class, "onAskAddressInfo", addressItem);
					// Closes the hosting activity once the address has been dispatched.
					this.getActivity().finish();
				}else{
					TipToast.showMessage("请在地图上选择您的位置");
				}
				break;
		}
	}

	
	@SuppressLint("NewApi")
	private void initMap(){
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		mapView.showZoomControls(true);
		//修改显示的比例
		MapStatus.Builder builder = new MapStatus.Builder();
		// Zoom level 18 is applied before the saved coordinates are centred in initViews.
		builder.zoom(18.0f);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
		baiduMap.setMapStatus(mapStatusUpdate);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Map movements are reported to MapStatusChangeListener, which is given this fragment.
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}
	
	private void initGeoCoder(){
		geoCoder = GeoCoder.newInstance();
		GeoCodeResultListener listener = new GeoCodeResultListener(this);
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}
	
	
	/**
	 * Event handler for ILocationClient events delivered through the core event bus.
	 */
	@SubscribeEvent(eventClass=ILocationClient.class)
	public void notifyAreaInfo(List<AreaInfo> areaList, String requestKey){
		// The parameter shadows the field, so this.requestKey is the instance's own key. Replies
		// carrying any other key are dropped.
		if(this.requestKey.equals(requestKey)){
			// A null or empty list shows the "no address" toast instead of a dialog.
			if(areaList != null && areaList.size() > 0){
				showAreaDialog(areaList);
			}else{
				TipToast.showMessage("没有地址~");
			}
		}
	}
	
	private void showAreaDialog(List<AreaInfo> areaList){
		dialogBuilder = new android.app.AlertDialog.Builder(this.getActivity());
		dialog = dialogBuilder.create();
		if(dialog.isShowing()){
			dialog.hide();
		}
		// Each call builds a new dialog and replaces the field, so the latest area level is the
		// one on screen.
		dialog = dialogBuilder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		// The window content is replaced after show(), once the dialog has installed its own
		// layout; setting it before show() would be overwritten.
		window.setContentView(R.layout.address_list_fragment);
		ListView addressList = (ListView) window.findViewById(R.id.address_listview);
		addressAdapter = new AreaPopupAdapter(this.getActivity());
		addressList.setAdapter(addressAdapter);
		// Taps on list rows go to AddressAreaClickListener, which is given this fragment.
		addressList.setOnItemClickListener(new AddressAreaClickListener(this));
		addressAdapter.setItems(areaList);
	}
	
	
}
