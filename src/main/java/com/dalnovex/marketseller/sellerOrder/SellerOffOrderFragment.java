/*
 * Shows offline orders page by page in a list with a header, on top of a banner-list base class
 * that supplies refreshListView, updateData and the status views. loadFirstPage requests page 1
 * with type 0, and loadNextPage requests the next page with type 1. Both replies arrive in
 * onSellerOffOrderList, which uses the type to replace or append rows. pageIndex and hasMore are
 * the paging state shared between the requests and the reply.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseBannerFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderInfo;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderItem;
import com.dalnovex.marketseller.sellerOrder.adapter.OffOrderAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class SellerOffOrderFragment extends
        BaseBannerFragment<OffOrderItem, BaseActionEntity> {

    private static final String TAG = SellerOffOrderFragment.class
            .getSimpleName();
    private OffOrderAdapter adapter;
    private View rootView;
    private EndlessListScrollListener pageLoader;
    /**
     * 1-based page number sent as curpage; reset to 1 by loadFirstPage and onRefresh.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Replaced by the "stateType" argument whenever arguments exist, which gives null if that key
     * is absent.
     */
    private String stateType = "0";
    /**
     * Last hasmore flag received with a page.
     */
    boolean hasMore;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stateType = bundle.getString("stateType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The endless scroll listener is given this fragment through
        // SellerOffOrderRefreshListener.
        pageLoader = new EndlessListScrollListener();
        pageLoader.setThreshold(0);
        pageLoader.setOnLoadMoreListener(new SellerOffOrderRefreshListener(
                this));
        // Pull-to-refresh is turned off. pageLoader is passed into the PauseOnScrollListener, so
        // the list's scroll events go through that listener.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView) refreshListView.getRefreshableView())
                .setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(),
                        false, true, pageLoader));
        loadFirstPage();
    }


    @Override
    protected void onStatusShown() {
        // Reloads from page 1 whenever the base class reports its status view as shown.
        showStatus(4);
        loadFirstPage();
    }

    /**
     * Left empty; this fragment sends its own requests from loadFirstPage and loadNextPage.
     */
    @Override
    protected void loadData(int pageIndex, int pageSize, String sortType,
                            Class<?> modelClass, String keywords) {

    }

    @Override
    protected void onRefresh() {
        // Only resets the counter; no request is sent here.
        pageIndex = 1;
    }

    /**
     * pageIndex is raised before the request and lowered again if it fails. For example, after page
     * 1 this asks for curpage=2 with pagesize 20.
     */
    final void loadNextPage() {
        pageIndex++;
        HashMap<String, String> arg = new HashMap<String, String>();
        arg.put("pagesize", String.valueOf(pageSize));
        arg.put("curpage", String.valueOf(pageIndex));
        CoreBus.getCoreService(SellerOrderPresenter.class).loadOffOrderLog(
                1, arg);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    /**
     * Starts over at curpage=1 with type 0, so the reply replaces the list instead of appending to
     * it.
     */
    private void loadFirstPage() {
        showStatus(4);
        pageIndex = 1;
        HashMap<String, String> arg = new HashMap<String, String>();
        arg.put("pagesize", String.valueOf(pageSize));
        arg.put("curpage", String.valueOf(pageIndex));

        CoreBus.getCoreService(SellerOrderPresenter.class).loadOffOrderLog(
                0, arg);
    }

    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSellerOffOrderList(int type, OffOrderInfo data,
                                     boolean hasmore, MarketError error) {
        this.hasMore = hasmore;
        // The pageIndex > 1 guard keeps the counter from dropping below 1. Example: if page 3
        // fails, pageIndex goes from 3 to 2, so the next load asks for curpage=3 again.
        if (type == 1 && error != null && pageIndex > 1) {
            pageIndex--;
        }
        // Rows are applied only on success with a non-empty list: type 0 replaces through
        // MODE_REFRESH, and any other type appends through MODE_LOAD_MORE. An error with no data
        // selects status 2; every other case, including a successful empty page, selects status 1.
        if (error == null && data != null && data.getList().size() > 0) {

            if (type == 0) {
                updateData(MODE_REFRESH, data.getList(),
                        hasmore, true);
            } else {
                updateData(MODE_LOAD_MORE, data.getList(),
                        hasmore, false);
            }

            showStatus(3);
        } else if (error != null && data == null) {
            showStatus(2);
        } else {
            showStatus(1);
        }

        // Reached on every path, so the list's refresh state is cleared after failures too.
        refreshListView.onRefreshComplete();

    }

    @Override
    protected BaseListAdapter<OffOrderItem> createAdapter() {
        // The adapter is also kept in a field.
        adapter = new OffOrderAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        // Inflated without a parent view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.header_store_off_order_layout, null);
    }

    @Override
    public void onItemClick(View view, ListAdapter adapter, int position) {
    }
}
