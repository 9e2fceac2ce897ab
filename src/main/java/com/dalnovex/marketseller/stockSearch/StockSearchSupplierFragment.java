/*
 * Shows a paged list of stock suppliers filtered by keyword, store classification and sort order,
 * requested through ISellerStockRequest and delivered back to onStockSupplierList by bus
 * subscription. The filters and the page number live in fields that loadFirstPage, onRefresh and
 * loadNextPage copy into each request map, so every filter change is followed by loadFirstPage to
 * restart at page 1. A two-level classification popup is built lazily from the first top-level
 * reply. Its list and grid click listeners, the scroll callback and the popup anchor callback
 * reach back into package-private fields such as scId, classifyInfo and popupWindow. Request type
 * 0 marks a first page or refresh and type 1 a next page.
 */
package com.dalnovex.marketseller.stockSearch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.storeclassify.StoreClassifyIconAdapter;
import com.dalnovex.market.storeclassify.StoreClassifyTextAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.search.ISearchClient;
import com.dalnovex.marketcore.seller.stock.ISellerStockClient;
import com.dalnovex.marketcore.seller.stock.ISellerStockRequest;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierItem;
import com.dalnovex.marketcore.storeClassify.IStoreClassifyClient;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.marketseller.main.adapter.StockSupplierAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class StockSearchSupplierFragment extends BaseListFragment<StockSupplierItem> implements View.OnClickListener {
    protected static final String TAG = StockSearchSupplierFragment.class.getSimpleName();
    /**
     * Built from the class name and the creation time and sent with each classification request;
     * both classification handlers drop replies whose tag differs, so replies meant for another
     * instance are ignored.
     */
    String requestTag = TAG + System.currentTimeMillis();
    /**
     * 1-based page number sent as curpage; loadNextPage raises it before requesting, and
     * onStockSupplierList lowers it again when that page fails or comes back empty.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private FrameLayout[] sortViews = new FrameLayout[3];
    private TextView[] sortLabels = new TextView[3];
    private View rootView;
    /**
     * This filter and the three below are put into a request only when non-empty, so the empty
     * default means that parameter is not sent.
     */
    private String keyword = "";
    String scId = "";
    private String order = "";
    private String sortKey = "";

    private StockSupplierAdapter supplierAdapter;
    private EndlessListScrollListener scrollListener;
    /**
     * Tag values kept on the two toggling sort labels: SORT_DEFAULT means the next click sorts
     * ascending, SORT_REVERSED means it sorts descending.
     */
    private static int SORT_DEFAULT = 0;
    private static int SORT_REVERSED = 1;
    private FrameLayout storeClassifyLayout;
    TextView storeClassifyText;
    PositionedPopup popupWindow;
    private View popupView;
    StoreClassifyIconAdapter classifyAdapter;
    /**
     * Cached top-level classification with an extra all entry at index 0; it stays null until the
     * first successful top-level reply and is replayed on later taps instead of a new request.
     */
    StoreClassifyInfo classifyInfo;
    private StoreClassifyTextAdapter gridAdapter;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment createInstance() {
        return new StockSearchSupplierFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class's list view is then added into
        // refresh_container, and refresh_listview is looked up only after that add, so the lookup
        // also searches the added view.
        rootView = inflater.inflate(R.layout.fragment_seller_stock_search_supplier_layout, null);
        ViewGroup refreshContainer = (ViewGroup) rootView.findViewById(R.id.refresh_container);
        refreshContainer.addView(super.onCreateView(inflater, container, savedInstanceState));
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        initSortViews();
        return rootView;

    }

    private void initSortViews() {
        sortViews[0] = (FrameLayout) rootView.findViewById(R.id.fl_sort01);
        sortViews[1] = (FrameLayout) rootView.findViewById(R.id.fl_sort02);
        sortViews[2] = (FrameLayout) rootView.findViewById(R.id.fl_sort03);
        sortViews[0].setOnClickListener(this);
        sortViews[1].setOnClickListener(this);
        sortViews[2].setOnClickListener(this);
        sortLabels[0] = (TextView) rootView.findViewById(R.id.txt_sort01);
        sortLabels[1] = (TextView) rootView.findViewById(R.id.txt_sort02);
        sortLabels[2] = (TextView) rootView.findViewById(R.id.txt_sort03);
        // Only the two toggling columns get a tag; onClick casts these tags to int, so
        // initSortViews must run before any sort click.
        sortLabels[1].setTag(SORT_DEFAULT);
        sortLabels[2].setTag(SORT_DEFAULT);

        storeClassifyLayout = (FrameLayout) rootView.findViewById(R.id.fl_store_classify);
        storeClassifyLayout.setOnClickListener(this);
        storeClassifyText = (TextView) rootView.findViewById(R.id.txt_store_classify);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollListener = new EndlessListScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setOnLoadMoreListener(new SupplierScrollCallback(this));
        ListView listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));
        // The first keyword is posted before this page exists, so it is taken from the screen.
        keyword = ((StockSearchActivity) getActivity()).keyword;
        loadFirstPage();
    }

    @Override
    protected void loadData(int type, int pageNumber, String url, Class<?> responseDataClass, String moduleNameTag) {

    }

    @Override
    protected BaseListAdapter<StockSupplierItem> createAdapter() {
        supplierAdapter = new StockSupplierAdapter(getActivity());
        return supplierAdapter;
    }

    public void loadFirstPage() {
        // Differs from onRefresh only by this status call; both send request type 0 for page 1
        // with the current filters.
        showStatus(4);
        currentPage = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("curpage", String.valueOf(currentPage));
        map.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(scId)) {
            map.put("sc_id", scId);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        if (!TextUtils.isEmpty(sortKey)) {
            map.put("sort_key", sortKey);
        }
        ISellerStockRequest request = CoreBus.getCoreService(ISellerStockRequest.class);
        request.requestSupplierList(0, map);
    }

    @Override
    protected void onRefresh() {
        currentPage = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("curpage", String.valueOf(currentPage));
        map.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(scId)) {
            map.put("sc_id", scId);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        if (!TextUtils.isEmpty(sortKey)) {
            map.put("sort_key", sortKey);
        }
        ISellerStockRequest request = CoreBus.getCoreService(ISellerStockRequest.class);
        request.requestSupplierList(0, map);

    }

    final void loadNextPage() {
        // Raised before the map is built so the request carries the new page. For example, from
        // page 2 this asks for page 3; if that reply fails, currentPage drops back to 2 and the
        // next scroll asks for 3 again.
        currentPage++;
        HashMap<String, String> map = new HashMap<>();
        map.put("curpage", String.valueOf(currentPage));
        map.put("pagesize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(scId)) {
            map.put("sc_id", scId);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        if (!TextUtils.isEmpty(sortKey)) {
            map.put("sort_key", sortKey);
        }
        ISellerStockRequest request = CoreBus.getCoreService(ISellerStockRequest.class);
        request.requestSupplierList(1, map);
    }

    @SubscribeEvent(eventClass = ISellerStockClient.class)
    public void onStockSupplierList(int type, StockSupplierInfo info, MarketError error) {
        // Success needs no error and a non-empty store list; an empty list falls through to the
        // last branch.
        if (error == null && info != null && info.getStore_list() != null && info.getStore_list().size() > 0) {
            hasMore = info.isHasmore();
            // Type 0 passes true and type 1 passes false as the last updateData argument,
            // separating a first-page result from a next-page result.
            if (type == 0) {
                updateData(type, info.getStore_list(), hasMore, true);
            } else if (type == 1) {
                updateData(type, info.getStore_list(), hasMore, false);
            }
            showStatus(3);
        } else if (error != null && info == null) {
            if (type == 0) {
                showStatus(2);
            } else if (type == 1) {
                currentPage--;
            }
        } else {
            // Any other outcome, such as an empty list or an error that still carries data, shows
            // status 1 for a first page.
            if (type == 0) {
                showStatus(1);
            } else if (type == 1) {
                currentPage--;
            }
        }
        // Runs after every outcome, failures included.
        refreshListView.j();
    }

    @SubscribeEvent(eventClass = ISearchClient.class)
    public void onStockStockKeywords(String keyword) {
        // The new keyword replaces the old one while the sort and classification filters are kept,
        // and the list restarts at page 1.
        this.keyword = keyword;
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_sort01:
                // The default column clears both sort parameters, so neither is sent.
                highlightSort(0);
                sortKey = "";
                order = "";
                loadFirstPage();
                break;
            case R.id.fl_sort02:
                highlightSort(1);
                sortKey = "store_sales";
                // Each click flips this column's tag, so the first click sends asc and the next
                // sends desc. Tags are not reset when another column is chosen: sales asc, then
                // credit, then sales again sends sales desc.
                if ((int) sortLabels[1].getTag() == SORT_DEFAULT) {
                    sortLabels[1].setTag(SORT_REVERSED);
                    order = "asc";
                } else {
                    sortLabels[1].setTag(SORT_DEFAULT);
                    order = "desc";
                }
                loadFirstPage();
                break;
            case R.id.fl_sort03:
                highlightSort(2);
                sortKey = "store_credit";
                if ((int) sortLabels[2].getTag() == SORT_DEFAULT) {
                    sortLabels[2].setTag(SORT_REVERSED);
                    order = "asc";
                } else {
                    sortLabels[2].setTag(SORT_DEFAULT);
                    order = "desc";
                }
                loadFirstPage();
                break;
            case R.id.fl_store_classify:
                // The first tap fetches the top level; later taps replay the cached classifyInfo
                // straight into the handler with a null error.
                if (classifyInfo == null) {
                    CoreBus.getCoreService(StoreClassifyApi.class).loadTopLevel(requestTag);
                } else {
                    onStoreClassifyOneInfo(classifyInfo, requestTag, null);
                }
                break;
        }
    }

    private void highlightSort(int which) {
        // Greys all three labels before highlighting one, so which must be 0, 1 or 2.
        int greyColor = Color.rgb(0x33, 0x33, 0x33);
        int highlightColor = Color.rgb(100, 163, 48);
        for (int i = 0; i < 3; i++) {
            sortLabels[i].setTextColor(greyColor);
        }
        sortLabels[which].setTextColor(highlightColor);
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyOneInfo(StoreClassifyInfo info, String request, MarketError error) {
        // Replies tagged for other requests are ignored.
        if (request.equals(requestTag)) {
            if (info != null && info.getList() != null && info.getList().size() > 0 && error == null) {
                // The popup and its view are created once and reused on later opens.
                if (popupWindow == null) {
                    popupWindow = new PositionedPopup(getActivity());
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_store_classify_list_layout, null);
                    popupWindow.showAt(popupView, 0);
                    popupWindow.setAnchorCallback(new SupplierPopupCallback(this));
                }
                // Only the first reply is stored. When the cache is replayed, info and
                // classifyInfo are the same object, so this block and its insert are skipped.
                if (classifyInfo == null) {
                    classifyInfo = info;
                    // Prepend an "all" entry to the first-level list
                    classifyInfo.getList().add(0, new StoreClassifyItem("", "全部"));
                    // After the insert, the selected item sits one slot after the stored selected
                    // position. That item is unmarked here, and the selection is reset below.
                    StoreClassifyItem item = classifyInfo.getList().get(classifyInfo.getSelectedPosition() + 1);
                    item.setSelected(false);
                }
                ListView list = (ListView) popupView.findViewById(R.id.listview);
                classifyAdapter = new StoreClassifyIconAdapter(getActivity());
                classifyAdapter.setIconBaseUrl(info.getIcon_path());
                classifyAdapter.setItems(classifyInfo.getList());
                list.setAdapter(classifyAdapter);
                list.setOnItemClickListener(new StoreClassifyItemClickListener(this));

                // Moves the selection to index 1, the first entry after the inserted all entry,
                // and requests its second level. This runs on each successful open, so a reopened
                // popup starts on that entry again.
                info.getList().get(info.getSelectedPosition())
                        .setSelected(false);
                info.setSelectedPosition(1);
                info.getList().get(info.getSelectedPosition())
                        .setSelected(true);
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(info.getList().get(1).getSc_id(), requestTag);

                GridView gridView = (GridView) popupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                // A fresh grid adapter is made on each open; onStoreClassifyTwoInfo fills it when
                // the second-level reply carrying this tag arrives.
                gridAdapter = new StoreClassifyTextAdapter(getActivity());
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new SupplierClassifyGridClickListener(this));
            } else {
                TipToast.showMessage("查询分类失败~");
            }
            // Shown below the classify bar after a success, and also after a failure if the popup
            // was created earlier.
            if (popupWindow != null) {
                popupWindow.showBelow(storeClassifyLayout);
            }
        }
    }

    @SubscribeEvent(eventClass = IStoreClassifyClient.class)
    public void onStoreClassifyTwoInfo(StoreClassifyInfo info, String request, MarketError error) {
        // Ignored unless the reply carries this fragment's tag, the popup is showing and a grid
        // adapter exists.
        if (request.equals(requestTag) && popupWindow.isShowing() && gridAdapter != null) {
            if (info != null && info.getList() != null && info.getList().size() > 0 && error == null) {
                if (gridAdapter != null) {
                    gridAdapter.setItems(info.getList());
                }
            } else {
                TipToast.showMessage("查询二级分类失败~");
                // On failure the grid is emptied, so second-level items from an earlier selection
                // do not remain.
                gridAdapter.setItems(new ArrayList<StoreClassifyItem>());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
