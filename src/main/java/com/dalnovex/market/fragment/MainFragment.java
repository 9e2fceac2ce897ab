/*
 * Drives the home page: a pull-to-refresh list of content blocks under a top bar with location,
 * search and QR-scan buttons. Loading is requested through MainService, and results arrive
 * asynchronously in ontMainFirstData. That method turns raw blocks into typed rows with
 * buildShowItems and hands them to the base list, and showStatus switches the status view around
 * each request. Taps on rows and decoded QR codes both end in onActionItemSelected, which maps an
 * action type and its data to a screen or a tab. The location button asks the location presenter
 * for areas and shows them in a dialog, reacting only to replies tagged with this instance's
 * uniqueTag.
 */
package com.dalnovex.market.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.adapter.home.MainItemAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.goodsClassify.ClassifyActivity;
import com.dalnovex.market.listener.ActionItemListener;
import com.dalnovex.market.offstore.OffstoreHomePageActivity;
import com.dalnovex.market.offlineOrder.OfflineOrderActivity;
import com.dalnovex.market.qrCode.QRCodeActivity;
import com.dalnovex.market.search.SearchActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.block.AdvList;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.block.BlockOffStoresModel;
import com.dalnovex.marketcore.entity.block.ClasifyOne;
import com.dalnovex.marketcore.entity.block.HomeFour;
import com.dalnovex.marketcore.entity.block.HomeOne;
import com.dalnovex.marketcore.entity.block.HomeThree;
import com.dalnovex.marketcore.entity.block.HomeTwo;
import com.dalnovex.marketcore.entity.block.MainBlock;
import com.dalnovex.marketcore.entity.block.MainBlockShowItem;
import com.dalnovex.marketcore.entity.common.ActionItem;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.main.IMainClient;
import com.dalnovex.marketcore.main.MainService;
import com.dalnovex.marketcore.main.model.MainModel;
import com.dalnovex.marketcore.qrCode.IQRCodeClient;
import com.dalnovex.marketcore.qrCode.QRCodeApi;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseListFragment<MainBlockShowItem> implements View.OnClickListener,
        ActionItemListener {

    protected static final String TAG = MainFragment.class.getSimpleName();

    private View rootView;
    private ImageButton sweepButton, msgButton;
    private TextView searchView;
    /**
     * Package-visible. updateLocation fills it with the district of the last known location.
     */
    TextView locationView;
    private MainItemAdapter adapter;
    private EndlessListScrollListener scrollLoader;

    private AlertDialog.Builder dialogBuilder;
    private AreaPopupAdapter addressAdapter;
    /**
     * Sent with area queries. notifyAreaInfo drops replies carrying any other tag, and the
     * creation time gives each instance its own tag.
     */
    String uniqueTag = TAG + System.currentTimeMillis();
    int locationMode;
    Dialog addressDialog;
    String selectedCity;
    String selectedDistrict;
    String selectedArea;
    String selectedStreet;

    public static Fragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_layout, container, false);
        // The base class builds its list view with rootView as the parent. That view is then
        // placed into the listviewContainer slot, so the list sits inside this page's layout
        // beneath the top bar.
        ViewGroup listViewContainer = (ViewGroup) rootView.findViewById(R.id.listviewContainer);
        View listHost = super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState);
        listViewContainer.addView(listHost);
        // The status view is attached to the refreshable list; the base class takes it because
        // shouldAttachStatusView returns true.
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        initTopBar(rootView);
        return rootView;
    }

    private void initTopBar(View rootView) {
        locationView = (TextView) rootView.findViewById(R.id.bar_btn_location);
        sweepButton = (ImageButton) rootView.findViewById(R.id.bar_btn_sweep);
        searchView = (TextView) rootView.findViewById(R.id.bar_search);
        msgButton = (ImageButton) rootView.findViewById(R.id.bar_btn_msg);
        locationView.setOnClickListener(this);
        sweepButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        msgButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollLoader = new EndlessListScrollListener();
        scrollLoader.setThreshold(0);
        scrollLoader.setOnLoadMoreListener(new MainRefreshListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollLoader));
        // The label is filled from the application's cached fix. With no fix yet, the label keeps
        // its layout text and no area query is made.
        updateLocation();
        showStatus(4);
        // The first load is not run inline; MainRefreshRunnable is scheduled 500 ms later on the
        // fragment's handler.
        getHandler().postDelayed(new MainRefreshRunnable(MainFragment.this), 500L);
    }

    private void updateLocation() {
        BDLocation lastLocation = MarketApplication.getInstance().getLastLocation();
        if (lastLocation != null) {
            locationView.setText(lastLocation.getDistrict());
            // Asks the presenter for area info matching the cached province, city and district.
            CoreBus.getCoreService(ILocationPresenter.class).queryLocationInfo(lastLocation.getProvince(), lastLocation.getCity(), lastLocation.getDistrict(), 1);
        }
    }

    /**
     * Public entry point for a full reload. It resets the status view and then asks MainService to
     * load; the results come back through ontMainFirstData.
     */
    public void requestMainData() {
        showStatus(4);
        Logger.debug("systemCurrentTime", "request time is " + System.currentTimeMillis());
        CoreBus.getCoreService(MainService.class).loadMainData(0);
    }

    @Override
    protected void onRefresh() {
        // Unlike requestMainData, this does not call showStatus before loading.
        CoreBus.getCoreService(MainService.class).loadMainData(0);
    }

    final void onPageEmpty() {
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        // Each time the base class shows the status view, a reload is requested.
        requestMainData();
    }


    @SubscribeEvent(eventClass = IMainClient.class)
    public void ontMainFirstData(int requestType, MainModel resp, MarketError error) {
         Logger.debug("systemCurrentTime", "refresh time is " + System.currentTimeMillis() );
        if (error == null && resp != null) {
            // Only a non-empty block list reaches updateData; an empty or null list leaves the
            // current rows unchanged.
            if (resp != null && resp.getBlocks() != null && resp.getBlocks().size() > 0) {
                ArrayList<MainBlock> blocks = resp.getBlocks();
                Logger.debug(TAG, "ontMainFirstData:" + blocks.size());
                updateData(requestType, buildShowItems(blocks), false, true);
            }
            showStatus(3);
        } else if (error != null && resp == null) {
            showStatus(2);
        } else {
            showStatus(1);
        }
        refreshListView.j();
    }

    /**
     * Turns each block with a non-null type into rows according to its type string; blocks with a
     * null or unrecognised type produce nothing. Each of the six single-row types parses the
     * block's data JSON into its own model and yields one row, while offstores yields one row per
     * store. Example: blocks [adv_list, xyz, offstores holding 3 stores] give 1 + 0 + 3 = 4 rows,
     * in server order.
     */
    private ArrayList<MainBlockShowItem> buildShowItems(ArrayList<MainBlock> blocks) {
        ArrayList<MainBlockShowItem> showBlocks = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() != null) {
                MainBlockShowItem item = new MainBlockShowItem();
                item.setType(blocks.get(i).getType());
                if (blocks.get(i).getType() != null && "adv_list".equals(blocks.get(i).getType())) {
                    item.setAdvList(gson.fromJson(blocks.get(i).getData(), AdvList.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "clasify1".equals(blocks.get(i).getType())) {
                    item.setClasifyOne(gson.fromJson(blocks.get(i).getData(), ClasifyOne.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "home1".equals(blocks.get(i).getType())) {
                    item.setHomeOne(gson.fromJson(blocks.get(i).getData(), HomeOne.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "home2".equals(blocks.get(i).getType())) {
                    item.setHomeTwo(gson.fromJson(blocks.get(i).getData(), HomeTwo.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "home3".equals(blocks.get(i).getType())) {
                    item.setHomeThree(gson.fromJson(blocks.get(i).getData(), HomeThree.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "home4".equals(blocks.get(i).getType())) {
                    item.setHomeFour(gson.fromJson(blocks.get(i).getData(), HomeFour.class));
                    showBlocks.add(item);
                }
                if (blocks.get(i).getType() != null && "offstores".equals(blocks.get(i).getType())) {
                    BlockOffStoresModel blockModel = gson.fromJson(blocks.get(i).getData(), BlockOffStoresModel.class);
                    // each off-line store becomes its own row, avatar prefixed with the block's path
                    for (int j = 0; j < blockModel.getData().size(); j++) {
                        MainBlockShowItem it = new MainBlockShowItem();
                        it.setType(blocks.get(i).getType());
                        // The freshly parsed item is changed in place, so the prefix is added once
                        // per response. For example, path "p/" and avatar "a.png" give "p/a.png".
                        blockModel.getData().get(j).setAvatar(blockModel.getPath() + blockModel.getData().get(j).getAvatar());
                        it.setOffStoreItem(blockModel.getData().get(j));
                        showBlocks.add(it);
                    }
                }
            }
        }
        return showBlocks;
    }

    @Override
    protected void loadData(int requestType, int page, String passedFrom, Class<?> clz, String uniqueTag) {
    }

    @Override
    protected BaseListAdapter<MainBlockShowItem> createAdapter() {
        adapter = new MainItemAdapter(getActivity());
        // Rows report their taps to this fragment through onActionItemSelected.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_location:
                // Clears the city choice and queries the areas under parent id 0. The reply comes
                // back to notifyAreaInfo tagged with uniqueTag.
                locationMode = 0;
                selectedCity = "";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, uniqueTag);
                break;
            case R.id.bar_search:
                SearchActivity.start(getActivity(), 2);
                break;
            case R.id.bar_btn_sweep:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(getActivity(), QRCodeActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is the address that tells which action the code stands for.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            // The decoded action arrives asynchronously in onQRCodeInfo.
            CoreBus.getCoreService(QRCodeApi.class).getQRCodeInfo(data.getStringExtra("result"));
        }
    }

    @SubscribeEvent(eventClass = IQRCodeClient.class)
    public void onQRCodeInfo(ActionItem actionItem, MarketError error) {
        // A resolved action is handled exactly like a tapped row. When there is neither an action
        // nor an error, nothing happens.
        if (actionItem != null) {
            onActionItemSelected(actionItem);
        } else if (error != null) {
            TipToast.showMessage(error.getMessage());
        }
    }

    @Override
    public void onActionItemSelected(ActionItem item) {
        // Requires a type and non-empty data; an item missing either is ignored. Each type string
        // picks one destination, and unknown types do nothing. For example, type "keyword" with
        // data "tea" opens search in mode 2 with "tea", while "okeyword" uses mode 1.
        if (item.getType() != null && item.getData() != null && !TextUtils.isEmpty(item.getData())) {
            if("url".equals(item.getType())){
                WebViewActivity.start(getActivity(),item.getData());
            }else if("goods".equals(item.getType())){
                IntentRouter.openDetailPage(getActivity(), 0,item.getData());
            }else if("stores".equals(item.getType())){
                StoreHomePageActivity.start(getActivity(),item.getData());
            }else if("special".equals(item.getType())) {
                // For "special", the data picks MainActivity tab 0, 1 or 4, or the classify screen
                // for "3"; any other value does nothing. For the tab cases the host must be a
                // MainActivity, or the cast throws.
                if ("0".equals(item.getData())) {
                    ((MainActivity) getActivity()).selectTab(0);
                }else if("1".equals(item.getData())){
                    ((MainActivity) getActivity()).selectTab(1);
                }else if("3".equals(item.getData())){
                    ClassifyActivity.start(getActivity());
                }else if("4".equals(item.getData())){
                    ((MainActivity) getActivity()).selectTab(4);
                }
            }else if("keyword".equals(item.getType())){
                SearchActivity.startWithKeyword(getActivity(),2,item.getData());
            }else if("okeyword".equals(item.getType())){
                SearchActivity.startWithKeyword(getActivity(),1,item.getData());
            }else if("circle".equals(item.getType())){
                TipToast.showMessage("跳转到圈子："+item.getData());
            }else if("theme".equals(item.getType())){
                TipToast.showMessage("跳转到主题："+item.getData());
            }else if("article".equals(item.getType())){
                TipToast.showMessage("跳转到文章："+item.getData());
            }else if ("offstores".equals(item.getType())){
                OffstoreHomePageActivity.start(getContext(), String.valueOf(item.getData()));
            }else if ("offorder".equals(item.getType())){
                OfflineOrderActivity.start(getActivity(), item.getData());
            }
        }
    }
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfos, String recordTag) {
        // Replies carrying another tag belong to other requesters and are ignored. A null list
        // shows a please-wait message, an empty list a no-address message, and a non-empty list
        // opens the dialog.
        if (uniqueTag.equals(recordTag)) {
            if (areaInfos == null) {
                TipToast.showMessage("地区数据正在加载中，请稍候...");
            } else if (areaInfos != null && areaInfos.size() > 0) {
                showAreaDialog(areaInfos);
            } else {
                TipToast.showMessage("没有地址~");
            }
        }
    }

    private void showAreaDialog(List<AreaInfo> areaInfos) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        addressDialog = dialogBuilder.create();
        if(addressDialog.isShowing()){
            addressDialog.hide();
        }
        addressDialog = dialogBuilder.create();
        // The dialog can be closed with back or by touching outside it.
        addressDialog.setCancelable(true);
        addressDialog.setCanceledOnTouchOutside(true);
        addressDialog.show();
        Window window = addressDialog.getWindow();
        // The layout is set on the window after show(), replacing the dialog's own content, so the
        // list is found through the window rather than rootView.
        window.setContentView(R.layout.address_list_fragment);
        final ListView listView = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        listView.setAdapter(addressAdapter);
        // The adapter is attached before the items are set. Picks go to AreaPickListener, which
        // holds this fragment.
        listView.setOnItemClickListener(new AreaPickListener(MainFragment.this));
        addressAdapter.setItems(areaInfos);
    }

    String lastQuery = "";
    /**
     * Parser used by buildShowItems for each block's data. Although declared at the end, it is
     * initialised along with the instance like any other field.
     */
    Gson gson = new Gson();
}
