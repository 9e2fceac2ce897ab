/*
 * Shows a paged list fetched through ISellerBindRequest.loadFreeOffstore, filtered by an optional
 * category id and an optional province, city and area id. Every query is built from the shared
 * fields page, pageSize, classifyId, provinceId, cityId and areaId. Request type 0 starts again
 * from page 1 and type 1 fetches the next page; onSellerFreeOffstore updates the list, the status
 * view and hasMore from the reply. The category filter comes from a two-level popup filled by the
 * IStoreClassifyClient handlers, and the area filter from a chain of dialogs driven by
 * notifyAreaInfo and AreaItemClickListener.
 */
package com.dalnovex.marketseller.bind;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketcore.seller.bind.model.SellerFreeOffstoreInfo;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketseller.bind.offstore.FreeOffstoreAdapter;
import com.dalnovex.marketseller.bind.search.SellerSearchBindOffstoreActivity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellerOffstoreFreeFragment extends BaseListFragment<SellerBindOffstoreItem> implements View.OnClickListener {

    protected static final String TAG = SellerOffstoreFreeFragment.class.getSimpleName();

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

    private View rootView;
    /**
     * Made unique per instance by the creation time. Every classify and location query carries it,
     * and replies with any other tag are ignored.
     */
    String requestTag = TAG + System.currentTimeMillis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_stock_layout, null);
        ViewGroup refreshContainer = (ViewGroup) rootView.findViewById(R.id.refresh_container);
        // The base class's list view is nested inside refresh_container of this layout.
        refreshContainer.addView(super.onCreateView(inflater, container, savedInstanceState));
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        initViews();

        return rootView;
    }


    /**
     * Must run after rootView is inflated. The listener classes write to classifyText, sortText
     * and the arrows set here.
     */
    private void initViews() {
        rootView.findViewById(R.id.common_back).setOnClickListener(new FreeFinishListener(this));
        rootView.findViewById(R.id.txt_search).setOnClickListener(this);
        rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);
        classifyLayout = (LinearLayout) rootView.findViewById(R.id.classify);
        classifyLayout.setOnClickListener(this);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.sort);
        sortLayout.setOnClickListener(this);
        classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
        sortText = (TextView) rootView.findViewById(R.id.txt_sort);
        sortText = (TextView) rootView.findViewById(R.id.txt_sort);
        classifyArrow = (ImageView) rootView.findViewById(R.id.img_classify);
        sortArrow = (ImageView) rootView.findViewById(R.id.img_sort);
    }

    private EndlessListScrollListener scrollHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollHelper = new EndlessListScrollListener();
        scrollHelper.setThreshold(2);
        scrollHelper.setOnLoadMoreListener(new FreeLoadMoreCallback(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollHelper));
        // The first request is made once the view exists, because its reply touches
        // refreshListView and offstoreAdapter.
        loadFirstPage();
    }

    private FreeOffstoreAdapter offstoreAdapter;

    @Override
    protected void loadData(int startIndex, int requestCount, String order, Class<?> Class, String tag) {

    }

    @Override
    protected BaseListAdapter<SellerBindOffstoreItem> createAdapter() {
        // A typed reference is kept so replies can set the adapter's image base URL.
        offstoreAdapter = new FreeOffstoreAdapter(getActivity());
        return offstoreAdapter;
    }


    /**
     * page is 1-based and is sent as curpage. It is reset to 1 for a first load or refresh, raised
     * before a next-page request, and lowered again if that request fails with no response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * An empty string means no category filter; empty filter ids are left out of the query.
     */
    String classifyId = "";

    /**
     * Sends page 1 as request type 0, with only the non-empty filters. Example: classifyId "7",
     * cityId "3", others empty gives curpage=1, pagesize=10, sc_id=7, c_id=3.
     */
    public void loadFirstPage() {
        showStatus(4);
        page = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("sc_id", classifyId);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("p_id", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("c_id", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("a_id", areaId);
        }
        CoreBus.getCoreService(ISellerBindRequest.class).loadFreeOffstore(0, params);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("sc_id", classifyId);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("p_id", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("c_id", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("a_id", areaId);
        }
        CoreBus.getCoreService(ISellerBindRequest.class).loadFreeOffstore(0, params);
    }

    /**
     * page is raised before the query is built, so from page 1 this sends curpage=2 as request
     * type 1.
     */
    final void loadNextPage() {
        page++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("sc_id", classifyId);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("p_id", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("c_id", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("a_id", areaId);
        }
        CoreBus.getCoreService(ISellerBindRequest.class).loadFreeOffstore(1, params);
    }


    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerFreeOffstore(int requestType, SellerFreeOffstoreInfo response, MarketError error) {
        // A response is used only when there is no error and the result list is non-empty. The
        // reported hasMore and the image base URL are taken only from such a response.
        if (error == null && response != null && response.getResult_list() != null && response.getResult_list().size() > 0) {
            // FreeLoadMoreCallback reads this flag to decide whether scrolling may fetch more.
            hasMore = response.isHasmore();
            if (!TextUtils.isEmpty(response.getImage_path())) {
                offstoreAdapter.setImageBaseUrl(response.getImage_path());
            }
            if (requestType == 0) {
                updateData(requestType, response.getResult_list(), hasMore, true);
            } else if (requestType == 1) {
                updateData(requestType, response.getResult_list(), hasMore, false);
            }
            showStatus(3);
        } else if (error != null && response == null) {
            if (requestType == 0) {
                showStatus(2);
            } else if (requestType == 1) {
                page--;
            }
        } else {
            if (requestType == 0) {
                showStatus(1);
            } else if (requestType == 1 && error == null) {
                hasMore = false;
            }
        }

        // Reached on every path, so the pull-refresh indicator stops whatever the outcome.
        refreshListView.onRefreshComplete();
    }

    private ImageButton rightButton;
    private LinearLayout classifyLayout, sortLayout;
    TextView classifyText, sortText;
    ImageView classifyArrow, sortArrow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_search:
            case R.id.btn_right:
                SellerSearchBindOffstoreActivity.start(getActivity());
                break;
            case R.id.classify:
                // While the top-level categories are not yet cached, each tap queries them. After
                // that, the cached info is replayed through onStoreClassifyOneInfo with this
                // fragment's tag.
                if (classifyLayout != null) {
                    if (classifyInfo != null) {
                        onStoreClassifyOneInfo(classifyInfo, requestTag, null);
                    } else {
                        CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
                    }
                }
                break;
            case R.id.sort:
                // areaStep 0 tells AreaItemClickListener that the list about to be shown is the
                // first level.
                areaStep = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;

        }
    }

    PositionedPopup classifyPopup;
    private View popupView;
    /**
     * Top-level categories cached from the first successful reply, with an extra row inserted at
     * index 0.
     */
    StoreClassifyInfo classifyInfo;
    StoreClassifyIconAdapter classifyAdapter;
    private StoreClassifyTextAdapter subClassifyAdapter;

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo storeClassifyInfo, String tag, MarketError error) {
        if (tag.equals(requestTag)) {
            if (storeClassifyInfo == null || storeClassifyInfo.getList() == null || storeClassifyInfo.getList().size() <= 0 || error != null) {
                TipToast.showMessage("查询分类失败~");
            } else {
                // The popup and its view are created only once; later calls reuse them.
                if (classifyPopup == null) {
                    classifyPopup = new PositionedPopup(getActivity());
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_store_classify_list_layout, null);
                    classifyPopup.showAt(popupView, 0);
                    classifyPopup.setAnchorCallback(new ClassifyPopupAnchorCallback(this));
                }
                // The row inserted at index 0 shifts every original row down by one. The flag that
                // was at selectedPosition is now at selectedPosition + 1, so that row is cleared.
                if (classifyInfo == null) {
                    classifyInfo = storeClassifyInfo;
                    classifyInfo.getList().add(0, new StoreClassifyItem("","全部"));
                    classifyInfo.getList().get(classifyInfo.getSelectedPosition() + 1).setSelected(false);
                }
                ListView listView = (ListView) popupView.findViewById(R.id.listview);
                // The list and grid adapters are rebuilt on each call, including replays of the
                // cached info.
                classifyAdapter = new StoreClassifyIconAdapter(getActivity());
                classifyAdapter.setIconBaseUrl(storeClassifyInfo.getIcon_path());
                classifyAdapter.setItems(classifyInfo.getList());
                listView.setAdapter(classifyAdapter);
                listView.setOnItemClickListener(new ClassifyItemClickListener(this));
                // Selection moves to index 1 of the received info, which for the cached list is
                // the first row after the inserted one. Its sub-categories are requested, so each
                // open starts on that row.
                storeClassifyInfo.getList().get(storeClassifyInfo.getSelectedPosition()).setSelected(false);
                storeClassifyInfo.setSelectedPosition(1);
                storeClassifyInfo.getList().get(storeClassifyInfo.getSelectedPosition()).setSelected(true);
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(storeClassifyInfo.getList().get(1).getSc_id(), requestTag);
                GridView gridView = (GridView) popupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                subClassifyAdapter = new StoreClassifyTextAdapter(getActivity());
                gridView.setAdapter(subClassifyAdapter);
                gridView.setOnItemClickListener(new SubClassifyItemClickListener(this));
            }
            // the popup does not exist yet if the very first query failed
            if (classifyPopup != null) {
                classifyPopup.showBelow(classifyLayout);
            }
        }
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyTwoInfo(StoreClassifyInfo storeClassifyInfo, String tag, MarketError error) {
        // Only replies for this tag that arrive while the popup is showing reach the grid.
        if (tag.equals(requestTag) && classifyPopup.isPopupShowing()) {
            if (subClassifyAdapter != null) {
                if (storeClassifyInfo == null || storeClassifyInfo.getList() == null || storeClassifyInfo.getList().size() <= 0 || error != null) {
                    TipToast.showMessage("查询二级分类失败~");
                    // A failed or empty reply clears the grid, so sub-categories of the previously
                    // selected row do not stay visible.
                    subClassifyAdapter.setItems(new ArrayList<StoreClassifyItem>());

                } else {
                    if (subClassifyAdapter != null) {
                        subClassifyAdapter.setItems(storeClassifyInfo.getList());
                    }

                }
            }

        }
    }

    private AlertDialog.Builder dialogBuilder;
    Dialog addressDialog;
    private AreaPopupAdapter addressAdapter;
    /**
     * The committed area filter, set together by AreaItemClickListener at the third level.
     */
    String provinceId, cityId, areaId;
    private ProgressDialog progressDialog;
    /**
     * Province and city picked during an unfinished walk through the levels.
     */
    String tempProvinceId, tempCityId;
    /**
     * Level of the area list being offered: 0 for provinces, up to 3 once an area has been
     * committed.
     */
    int areaStep;

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfos, String tag) {
        if (requestTag.equals(tag)) {
            // Each level's reply opens a fresh dialog. An empty reply only shows a toast, and
            // areaStep stays as it was already advanced by the tap.
            if (areaInfos != null && areaInfos.size() > 0) {
                showAreaDialog(areaInfos);
            } else {
                TipToast.showMessage("没有地址~");
            }
            ProgressDialogHelper.dismissProgressDialog(progressDialog);
        }
    }

    /**
     * A new dialog is stored in addressDialog on each call; AreaItemClickListener dismisses it on
     * every tap.
     */
    private void showAreaDialog(List<AreaInfo> addressList) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        addressDialog = dialogBuilder.create();
        if (addressDialog.isShowing()) {
            addressDialog.hide();
        }
        addressDialog = dialogBuilder.create();
        addressDialog.setCancelable(true);
        addressDialog.setCanceledOnTouchOutside(true);
        addressDialog.show();
        Window window = addressDialog.getWindow();
        // The content view is set after show(), because an AlertDialog installs its own layout
        // when first shown and would replace an earlier one.
        window.setContentView(R.layout.address_list_fragment);
        ListView listView = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AreaItemClickListener(this));
        addressAdapter.setItems(addressList);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
