/*
 * Shows one paged list of records for a single type. The list is requested through WealthCenterApi
 * and arrives on onMineRecords by way of the core bus. The type comes from the "type" argument set
 * in newInstance. pageIndex holds the page last requested: onStatusShown and onRefresh reset it to
 * 1, and loadNextPage increments it for the endless-scroll listener. Responses carrying a
 * different type are ignored, so instances for several types can share one event. The first page
 * replaces the list, later pages append to it, and hasMore sets the footer.
 */
package com.dalnovex.market.wealthCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.wealthCenter.records.RecordsAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.wealthCenter.IWealthCenterClient;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.model.RecordsModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

/**
 * 记录列表
 */
public class RecordsItemFragment extends BaseListFragment<RecordsModel.RecordsModelItem> {

    private static final String TAG = RecordsItemFragment.class.getSimpleName();
    private RecordsAdapter listAdapter;
    private View contentView;
    /**
     * Read again in onMineRecords to choose between refresh and append, so it must already hold
     * the requested page number when the response arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int type;
    private EndlessListScrollListener loadHelper;
    /**
     * Updated on each response for this type; a null model counts as no more pages.
     */
    boolean hasMore;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(int type) {
        RecordsItemFragment fragment = new RecordsItemFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null!=bundle){
            // Falls back to 1 when the key is absent. With no bundle at all, type stays 0, a type
            // the records pager never creates.
            type = bundle.getInt("type",1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadHelper = new EndlessListScrollListener();
        loadHelper.setThreshold(0);
        loadHelper.setOnLoadMoreListener(new RecordsItemRefreshListener(this));
        // Pull gestures are disabled, so further pages come only from the scroll listener passed
        // in below.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(
                new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, loadHelper));
        // Uses pageIndex as it stands, which is 1 on a new instance.
        loadInitialData();
    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        // Reset before the request so the response is handled as a refresh.
        pageIndex = 1;
        CoreBus.getCoreService(WealthCenterApi.class).requestMineRecords(type,pageIndex,pageSize);
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        CoreBus.getCoreService(WealthCenterApi.class).requestMineRecords(type,pageIndex,pageSize);
    }

    final void loadNextPage() {
        // Incremented before the request so onMineRecords sees the new number: after page 1 this
        // asks for page 2, and that response appends.
        pageIndex++;
        CoreBus.getCoreService(WealthCenterApi.class).requestMineRecords(type,pageIndex,pageSize);
    }


    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void loadData(int pageIndex, int pageSize, String keyword, Class<?> clazz, String baiduLoc) {
    }

    private void loadInitialData() {
        showStatus(4);
        CoreBus.getCoreService(WealthCenterApi.class).requestMineRecords(type,pageIndex,pageSize);
    }

    @SubscribeEvent(eventClass = IWealthCenterClient.class)
    public void onMineRecords(RecordsModel model,int type, MarketError marketError) {
        // Events for other record types are dropped here.
        if (this.type == type) {
            hasMore = model != null && model.isHasmore();
            if (model != null && model.getData() !=null && model.getData().size() > 0 && marketError == null) {
                // With pageIndex 1 the page replaces the list (MODE_REFRESH); with pageIndex 3 it
                // appends (MODE_LOAD_MORE).
                updateData(pageIndex == 1 ? MODE_REFRESH : MODE_LOAD_MORE, model.getData(), hasMore, false);
                showStatus(3);
            } else if (pageIndex > 1) {
                // A later page that is empty or failed keeps the records already shown.
                showStatus(3);
            } else if (model != null && model.getData() !=null && model.getData().size() == 0){
                // An empty first page gets status 1. A null model, null data or an error on the
                // first page gets status 2.
                showStatus(1);
            } else {
                showStatus(2);
            }
            // Set in every branch, including failures, based only on hasMore.
            setFooterState((hasMore) ? STATE_SHOW_LOADING : STATE_SHOW_LAST_PAGE);
        }
    }

    @Override
    protected BaseListAdapter<RecordsModel.RecordsModelItem> createAdapter() {
        // This is the list adapter from the records package, not the pager adapter nested in
        // RecordsFragment.
        listAdapter = new RecordsAdapter(getActivity());
        return listAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
