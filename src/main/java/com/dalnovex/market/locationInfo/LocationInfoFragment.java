/*
 * Lets the user pick a city from a searchable, letter-indexed list, with a header row that shows
 * the last known district. onCreateView places the base fragment's pull-to-refresh list and a side
 * letter bar under the action bar, and adds a floating letter view to the window. onViewCreated
 * adds the header, wires up search and the bar, and asks the location presenter for cities.
 * Results arrive in notifyCityInfo, which keeps the full list for filterCities. Tapping the header
 * or a city row dispatches the choice through the client dispatcher and closes the activity.
 */
package com.dalnovex.market.locationInfo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.SideBar;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.LocationInfoEntity;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;

import framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择定位城市
 * Activity: LocationInfoActivity
 */
public class LocationInfoFragment extends BaseListFragment<CityInfo> implements View.OnClickListener {

    protected static final String TAG =
            LocationInfoFragment.class.getSimpleName();
    private ImageButton backButton;
    private TextView locationText;
    private SideBar sideBar;
    private TextView positionView;
    private View headerView;
    private View rootView;
    private WindowManager windowManager;
    private EditText searchEditText;
    private List<CityInfo> cityList ;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location_info_layout,container,false);
        sideBar = (SideBar) inflater.inflate(R.layout.fragment_location_info_sidebar_layout,null);
        // The base class's list goes below the action bar and fills the rest of the root; the side
        // bar below gets a width of 20 dp on the right edge.
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        refreshParams.addRule(RelativeLayout.BELOW,com.dalnovex.zxing.R.id.action_bar);
        ((ViewGroup)rootView).addView(super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState), refreshParams);
        RelativeLayout.LayoutParams sidebarParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getActivity(), 20.0F),RelativeLayout.LayoutParams.MATCH_PARENT);
        sidebarParams.addRule(RelativeLayout.BELOW, com.dalnovex.zxing.R.id.action_bar);
        // -1 is RelativeLayout.TRUE, which turns the right-alignment rule on.
        sidebarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        ((ViewGroup)rootView).addView(sideBar,sidebarParams);

        positionView = (TextView) inflater.inflate(R.layout.list_position,null);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The letter popup lives in its own window that takes neither focus nor touches, so it
        // overlays the list without blocking input; onDestroy must remove it.
        WindowManager.LayoutParams positionLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );
        windowManager.addView(positionView,positionLayoutParams);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The header added after the base setup sits at list position 0, which onItemClicked
        // treats as the current-location choice.
        super.onViewCreated(view, savedInstanceState);
        ((ListView)refreshListView.getRefreshableView()).addHeaderView(createHeaderView());


        initViews();

        setFooterState(STATE_HIDE_ALL);
        showStatus(4);

        // The reply arrives through notifyCityInfo.
        CoreBus.getCoreService(ILocationPresenter.class).queryCities();
    }

    @Override
    protected boolean shouldAttachStatusView() { return true; }

    private void requestCityData(){
        showStatus(4);
        // Sent at most once per fragment, guarded by cityDataRequested in notifyCityInfo.
        CoreBus.getCoreService(ILocationPresenter.class).requestLocationData(0, 0, "http://mobile.shop.example/?mod=area&op=area", LocationInfoEntity.class, null);
    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
    }

    /**
     * Set before the server request, so a second empty result shows status 1 instead of requesting
     * again.
     */
    private boolean cityDataRequested;

    /**
     * Keeps the full list as the source for filtering. A null or empty list triggers one server
     * request instead of showing rows; still empty after it, the list shows as empty.
     */
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyCityInfo(List<CityInfo> info){
        // Kept even when empty, so filterCities always works on the latest list received.
        cityList = info;
        if(info != null && info.size() > 0){
            showStatus(3);
            updateData(MODE_REFRESH,info,false,true);
        }else if(!cityDataRequested){
            cityDataRequested = true;
            requestCityData();
        }else{
            showStatus(1);
        }
        refreshListView.j();
    }

    /**
     * Empty: rows here come only from notifyCityInfo and filterCities through updateData.
     */
    @Override
    protected void loadData(int current, int pageSize, String key, Class<?> tclass, String clazz) {
    }

    private void initViews(){
        // Pull-to-refresh is turned off, so the list changes only through updateData calls.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        searchEditText = (EditText)rootView.findViewById(R.id.search_editText);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Filtering runs on every keystroke against the full cityList.
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backButton.setOnClickListener(this);

        sideBar.setViewHeight(sideBar.getScreenHeight(getActivity()) - DisplayUtil.dpToPx(getActivity(),48.0F));
        sideBar.setListView(((ListView) refreshListView.getRefreshableView()));
        sideBar.setTextView(positionView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Set in createAdapter; it is the same instance the base class receives.
     */
    CityAdapter  cityAdapter;

    @Override
    protected BaseListAdapter<CityInfo> createAdapter() {
        cityAdapter = new CityAdapter(getActivity());
        return cityAdapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A view added to the WindowManager stays until it is removed, so it is taken out here;
        // clearing windowManager stops the removal from running twice.
        if(windowManager != null && positionView != null){
            windowManager.removeView(positionView);
            windowManager = null;
        }
    }

    protected View createHeaderView(){
        headerView = layoutInflater.inflate(R.layout.fragment_location_header_layout,null);
        locationText = (TextView) headerView.findViewById(R.id.location);
        // Uses the application's last location; with no district the header stays blank until
        // onGetLocationInfo updates it.
        BDLocation location = MarketApplication.getInstance().getLastLocation();
        if(location != null && !TextUtils.isEmpty(location.getDistrict())){
            locationText.setText("当前定位地区：" + location.getDistrict());
        }else{
            locationText.setText("");
        }
        return headerView;
    }

    /**
     * 重新定位结果的回调
     */
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void onGetLocationInfo(BDLocation bdLocation) {
        // bdLocation must not be null, since getDistrict is called on it; locationText stays null
        // until the header has been created.
        if(locationText != null && !TextUtils.isEmpty(bdLocation.getDistrict())){
            locationText.setText("当前定位地区：" + bdLocation.getDistrict());
        }else if(locationText != null){
            locationText.setText("");
            // The click handler is attached only when no district is known.
            locationText.setOnClickListener(new HeaderClickListener(this));
        }
    }

    @Override
    protected boolean isItemClickEnabled() { return true; }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view added in onViewCreated, so it stands for the current
        // location.
        if(position == 0){
            //当前定位
            CoreBus.getCoreService(IClientDispatcher.class).dispatch( ILocationClient.class, "onIndexCurrentAreaSelect");
            getActivity().finish();
        }else{
            // The parent's adapter accounts for the header offset, so position maps to the right
            // CityInfo; heading rows of type 0 are ignored.
            CityInfo info = (CityInfo)parent.getAdapter().getItem(position);
            if(info.getType() != 0){
                CoreBus.getCoreService(IClientDispatcher.class).dispatch( ILocationClient.class, "onCitySelect",info);
                getActivity().finish();
            }
        }
    }

    /**
     * Builds a filtered copy of cityList holding every heading plus each city whose title contains
     * filter, then drops headings left with no cities under them. Nothing happens until cityList
     * has arrived.
     */
    private void filterCities(String filter) {
        List<CityInfo> list = null;
        if(cityList != null){
            // An empty filter first restores the full list. The filtering below still runs, and
            // since every title contains the empty string, it yields the same rows.
            if (TextUtils.isEmpty(filter)) {
                updateData(MODE_REFRESH, cityList, false, true);
            }

            list = new ArrayList<>();
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getType() == 0) {
                    list.add(cityList.get(i));
                } else if
                        (cityList.get(i).getCityTitle().contains(filter)) {
                    list.add(cityList.get(i));
                }
            }

            // 去掉连续的分组标题，只保留后一个
            for(int i= 0;i < list.size();i++){
                // i-- revisits the same index after a removal, so runs of three or more headings
                // collapse too. Example: headings A, B and then city Beijing leave B, Beijing.
                if(i < list.size()-1 && list.get(i).getType() == 0 && list.get(i+1).getType() == 0 ){
                    list.remove(i);
                    i--;
                }
            }
            // A heading at the very end has no cities after it, so it is dropped as well.
            if(!list.isEmpty() && list.get(list.size() - 1).getType() == 0){
                list.remove(list.size() - 1);
            }

            // When nothing matches, the adapter is not updated, so the rows shown before stay in
            // place under status 1.
            if(list.size() == 0){
                showStatus(1);
            }else{
               updateData(MODE_REFRESH,list,false,true);
                showStatus(3);
            }
        }
    }

}
