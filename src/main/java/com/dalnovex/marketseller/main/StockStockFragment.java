/*
 * Seller stock screen: a paged list of supplier items filtered by a goods class, with a two-level
 * class popup and an area dialog. reloadData, onRefresh and loadNextPage each build a map of page,
 * page size and the filters from putFilters and send it to the stock service. Its reply in
 * onStockSupplierList updates curPage and hasMore from the server and fills or extends the list.
 * Class and area requests carry requestTag, and their replies are dropped unless the tag matches.
 * The listener classes of this package read and write the package-private fields here and call
 * reloadData or loadNextPage.
 */
package com.dalnovex.marketseller.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.seller.stock.ISellerStockClient;
import com.dalnovex.marketcore.seller.stock.ISellerStockRequest;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierItem;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketseller.main.adapter.StockSupplierAdapter;
import com.dalnovex.marketseller.stockSearch.StockSearchActivity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockStockFragment extends BaseListFragment<StockSupplierItem> implements View.OnClickListener {

    protected static final String TAG = StockStockFragment.class.getSimpleName();
    private View rootView;

    // 刷新
    private EndlessListScrollListener refreshHelper;
    // adapter
    private StockSupplierAdapter stockAdapter;

    /**
     * Class name plus creation time in milliseconds; replies from the class and location services
     * are handled only when they carry this exact tag.
     */
    String requestTag = TAG + System.currentTimeMillis();
    /**
     * Page numbers start at 1; reloadData and onRefresh reset this, and every successful reply
     * overwrites it with page_current.
     */
    private int curPage = 1;
    /**
     * Highest page put into the list. A next-page reply is skipped unless its page is above this
     * value, while a first-page reply resets it. After pages 1 to 3 it is 3, and a reload whose
     * reply says page 1 brings it back to 1.
     */
    private int maxPageLoaded = 0;
    /**
     * Sent as pagesize with every page request.
     */
    private int pageSize = 10;

    private TextView searchText;
    private ImageButton rightButton;
    //分类 排序
    private LinearLayout classifyLayout;
    private LinearLayout sortLayout;

    //分类 图标 文字
    TextView classifyText;
    TextView sortText;
    ImageView classifyIcon;
    ImageView sortIcon;

    //分类adapter;
    StoreClassifyIconAdapter classifyAdapter;
    private StoreClassifyTextAdapter subClassifyAdapter;
    PositionedPopup classifyPopup;
    private View popupView;

    /**
     * The first top-level class reply, kept with an extra first row added; later opens of the
     * popup reuse it instead of asking again.
     */
    StoreClassifyInfo classifyInfo;
    int sortType;

    // 选择分类Id
    String selectedClassifyId = "";

    // 地区列表dialog
    Dialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private AreaPopupAdapter areaAdapter;

    /**
     * putFilters sends sortCode, brandCode and areaCode as p_id, c_id and a_id, each only when
     * non-empty.
     */
    String sortCode;
    String brandCode;
    String areaCode;

    // 分页
    boolean hasMore = true;


    public static Fragment newInstance() {
        StockStockFragment fragment = new StockStockFragment();
        fragment.setArguments(new Bundle());
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so it is not attached here; the base class's list view is then
        // added into refresh_container, which is why super.onCreateView is called inside this
        // method.
        rootView = inflater.inflate(R.layout.fragment_seller_stock_layout, null);
        ((ViewGroup) rootView.findViewById(R.id.refresh_container))
                .addView(super.onCreateView(inflater, container, savedInstanceState));
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        initViews();
        return rootView;

    }

    private void initViews() {
        rootView.findViewById(R.id.common_back).setOnClickListener(
                new StockStockBackListener(this)
        );

        // 商品名搜索
        searchText = (TextView) rootView.findViewById(R.id.txt_search);
        searchText.setOnClickListener(this);

        rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);

        classifyLayout = (LinearLayout) rootView.findViewById(R.id.classify);
        classifyLayout.setOnClickListener(this);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.sort);
        sortLayout.setOnClickListener(this);

        classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
        sortText = (TextView) rootView.findViewById(R.id.txt_sort);

        classifyIcon = (ImageView) rootView.findViewById(R.id.img_classify);
        sortIcon = (ImageView) rootView.findViewById(R.id.img_sort);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshHelper = new EndlessListScrollListener();
        // refreshHelper is handed to PauseOnScrollListener instead of being set on the list
        // directly, and StockRefreshListener decides when the next page loads.
        refreshHelper.setThreshold(2);
        refreshHelper.setOnLoadMoreListener(new StockRefreshListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, refreshHelper));

        // The first page is requested as soon as the view is set up.
        reloadData();
    }


    @Override
    protected void loadData(int mode, int requestId, String requestTag, Class<?> classReturn, String taskKey) {

    }

    @Override
    protected BaseListAdapter<StockSupplierItem> createAdapter() {
        stockAdapter = new StockSupplierAdapter(getActivity());
        return stockAdapter;
    }

    public void reloadData() {
        // Same request as onRefresh, plus status 4 before it. For example, with selectedClassifyId
        // "12" and the three codes empty, the map is curpage 1, pagesize 10, sc_id 12, sent as
        // mode 0.
        showStatus(4);
        curPage = 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("curpage", String.valueOf(curPage));
        map.put("pagesize", String.valueOf(pageSize));
        putFilters(map);
        CoreBus.getCoreService(ISellerStockRequest.class).requestSupplierList(0, map);
    }

    /** The chosen class and area, which every page of the list is asked for with. */
    private void putFilters(HashMap<String, String> map) {
        if (!TextUtils.isEmpty(selectedClassifyId)) {
            map.put("sc_id", selectedClassifyId);
        }
        if (!TextUtils.isEmpty(sortCode)) {
            map.put("p_id", sortCode);
        }
        if (!TextUtils.isEmpty(brandCode)) {
            map.put("c_id", brandCode);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("a_id", areaCode);
        }
    }

    @Override
    protected void onRefresh() {
        // Unlike reloadData, the status is not changed here.
        curPage = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("curpage", String.valueOf(curPage));
        map.put("pagesize", String.valueOf(pageSize));
        putFilters(map);
        CoreBus.getCoreService(ISellerStockRequest.class).requestSupplierList(0, map);
    }

    /**
     * The page after curPage is requested, and the reply later overwrites curPage with
     * page_current. Mode 1 marks this as a next-page request.
     */
    final void loadNextPage() {
        HashMap<String, String> map = new HashMap<>();
        // With curPage 2 this asks for curpage 3, using the same filters as the first page.
        map.put("curpage", String.valueOf(curPage + 1));
        map.put("pagesize", String.valueOf(pageSize));
        putFilters(map);
        CoreBus.getCoreService(ISellerStockRequest.class).requestSupplierList(1, map);

    }

    @SubscribeEvent(eventClass = ISellerStockClient.class)
    public void onStockSupplierList(int mode, StockSupplierInfo response, MarketError error) {
        if (error == null && response != null) {
            // hasMore and curPage take the server's values even when the returned list is empty.
            hasMore = response.isHasmore();
            curPage = response.getPage_current();

            if (response.getStore_list() != null && response.getStore_list().size() > 0) {
                // A first page replaces the list; a repeated or older next page is skipped, but
                // the status is still set.
                if (mode == 0 || maxPageLoaded < curPage) {
                    maxPageLoaded = curPage;
                    // The last argument is true only for a first-page reply.
                    updateData(mode, response.getStore_list(), true, mode == 0);
                }
                showStatus(3);
            } else {
                // An empty next page changes no status; an empty first page sets status 1.
                if (mode == 0) {
                    showStatus(1);
                }
            }
        } else if (error != null && response == null) {
            // An error with no reply sets status 2, again only for a first-page request.
            if (mode == 0) {
                showStatus(2);

            }
        } else {
            // Covers a null reply without an error, and a reply that also carries an error.
            if (mode == 0) {
                showStatus(1);
            }
        }
        // Runs after every reply, on every branch above.
        refreshListView.j();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                StockSearchActivity.start(getActivity());
                break;

            case R.id.classify:
                if (classifyLayout != null) {
                    // A loaded class list is shown again by calling the reply handler directly
                    // with a null error; otherwise the top level is requested with requestTag.
                    if (classifyInfo != null) {
                        onStoreClassifyOneInfo(classifyInfo, requestTag, null);
                    } else {

                        CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
                    }
                }
                break;
            case R.id.sort:
                // This button resets sortType to 0 and asks for the areas under parent 0; the list
                // comes back through notifyAreaInfo.
                sortType = 0;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;

            case R.id.txt_search:
                StockSearchActivity.start(getActivity());
                break;
        }
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo response, String requestTag, MarketError error) {
        // Replies for other requesters are ignored entirely, popup included.
        if (requestTag.equals(this.requestTag)) {
            if (response != null && response.getList() != null && response.getList().size() > 0 && error == null) {

                // The popup and its content view are built once and reused for every later reply.
                if (classifyPopup == null) {
                    classifyPopup = new PositionedPopup(getActivity());
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_store_classify_list_layout, null);
                    classifyPopup.showAt(popupView, 0);
                    classifyPopup.setAnchorCallback(new StockClassifyPopupListener(this));
                }
                if (classifyInfo == null) {
                    classifyInfo = response;
                    // A row is added at index 0, shifting the server rows down by one, so the old
                    // selected row now sits at getSelectedPosition() + 1; with position 0, the
                    // flag is cleared on row 1.
                    classifyInfo.getList().add(0, new StoreClassifyItem("", "全部"));
                    classifyInfo.getList().get(classifyInfo.getSelectedPosition() + 1).setSelected(false);
                }

                ListView listView = (ListView) popupView.findViewById(R.id.listview);
                // A new adapter is built on every call, showing classifyInfo's list with the icon
                // base path of this response.
                classifyAdapter = new StoreClassifyIconAdapter(getActivity());
                classifyAdapter.setIconBaseUrl(response.getIcon_path());
                classifyAdapter.setItems(classifyInfo.getList());
                listView.setAdapter(classifyAdapter);
                listView.setOnItemClickListener(new StockClassifyItemClickListener(this));
                // On the first reply and on a reopen, response is classifyInfo itself, so index 1
                // is the first server class, just after the added row.
                response.getList().get(response.getSelectedPosition()).setSelected(false);
                response.setSelectedPosition(1);
                response.getList().get(response.getSelectedPosition()).setSelected(true);
                // 默认请求第一条一级数据下面的二级分类
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(response.getList().get(1).getSc_id(), this.requestTag);
                GridView gridView = (GridView) popupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                subClassifyAdapter = new StoreClassifyTextAdapter(getActivity());
                gridView.setAdapter(subClassifyAdapter);
                // Taps in the grid go to StockSubClassifyItemClickListener.
                gridView.setOnItemClickListener(new StockSubClassifyItemClickListener(this));
            } else {
                TipToast.showMessage("查询分类失败~");
            }
            // A popup built earlier is shown below the class bar even when this reply failed.
            if (classifyPopup != null) {
                classifyPopup.showBelow(classifyLayout);
            }
        }
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyTwoInfo(StoreClassifyInfo response, String requestTag, MarketError error) {
        // Nothing happens unless the popup is open and the grid adapter exists; a failed reply
        // clears the grid.
        if (requestTag.equals(this.requestTag))
            if (classifyPopup.isShowing() && subClassifyAdapter != null) {
                if (response != null && response.getList() != null && response.getList().size() > 0 && error == null) {

                    if (subClassifyAdapter != null) {
                        subClassifyAdapter.setItems(response.getList());
                    }
                } else {
                    TipToast.showMessage("查询二级分类失败~");
                    subClassifyAdapter.setItems(new ArrayList<>());
                }
            }

    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> areaInfoList, String requestTag) {
        if (this.requestTag.equals(requestTag)) {
            // Replies for other tags are dropped; an empty or null list only shows a message.
            if (areaInfoList != null && areaInfoList.size() > 0) {
                showAreaDialog(areaInfoList);
            } else {
                TipToast.showMessage("没有地址~");
            }
        }
    }

    private void showAreaDialog(List<AreaInfo> areaInfoList) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // A dialog still open from an earlier call is closed before a new one is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace one set before.
        window.setContentView(R.layout.address_list_fragment);
        ListView listView = (ListView) window
                .findViewById(R.id.address_listview);
        areaAdapter = new AreaPopupAdapter(getActivity());
        listView.setAdapter(areaAdapter);
        // Taps in the area list go to AreaItemClickListener with this fragment.
        listView.setOnItemClickListener(new AreaItemClickListener(this));
        areaAdapter.setItems(areaInfoList);

    }


    @Override
    public void onDestroy() {
        // Both windows are closed here, so neither stays open once the fragment is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (classifyPopup != null && classifyPopup.isShowing()) {
            classifyPopup.dismiss();
        }
        super.onDestroy();
    }

}
