/*
 * Lists stores page by page below a header with a count and two summary values. Loading goes
 * through IDownStreamManagementRequest.loadStores from CoreBus, using mode 0 for page 1 and mode 1
 * for later pages. The reply reaches onStoreData as an IDownStreamManagementClient event, which
 * replaces or extends the adapter's data. StoreLoadListener reads the inherited hasMore flag and
 * calls loadNextPage as scrolling nears the end; currentPage is the state the two share.
 */
package com.dalnovex.market.downStreamManagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseBannerFragment;
import com.dalnovex.market.downStreamManagement.adapter.StoreAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.downStreamManagement.IDownStreamManagementClient;
import com.dalnovex.marketcore.downStreamManagement.IDownStreamManagementRequest;
import com.dalnovex.marketcore.downStreamManagement.model.StoreItem;
import com.dalnovex.marketcore.downStreamManagement.model.StoreModel;
import com.dalnovex.marketcore.entity.common.ActionItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class StoreFragment extends BaseBannerFragment<StoreItem,ActionItem> {
    private static final String LOG_TAG = StoreFragment.class.getSimpleName();
    private int fragmentIndex;
    private View contentView;
    /**
     * The current 1-based page. loadFirstPage, onRefresh and onStatusShown set it back to 1, and
     * loadNextPage adds one before building its params.
     */
    private int currentPage = 1;
    /**
     * Items asked for in each request, sent as page_total.
     */
    private int pageSize = 10;
    private EndlessListScrollListener scrollLoader; // 自动加载监听器
    View headerView;
    TextView countView;
    TextView todayView;
    TextView totalView;
    TextView totalTitleView;
    TextView todayTitleView;

    public static Fragment newInstance(Bundle bundle) {
        StoreFragment fragment = new StoreFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    protected String getPageName() {
        return LOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Comes from the pager adapter's bundle and equals the tab position; it is only used
            // in the debug log below.
            fragmentIndex = bundle.getInt("fragment_index");
        }

        Logger.debug(LOG_TAG, fragmentIndex + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // This endless-scroll listener, with threshold 2, is the only route to later pages. A
        // ListView holds a single scroll listener, so this one is wrapped in a
        // PauseOnScrollListener over ImageLoaderManager and the wrapper is what gets installed.
        scrollLoader = new EndlessListScrollListener();
        scrollLoader.setThreshold(2);
        scrollLoader.setOnLoadMoreListener(new StoreLoadListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollLoader));


        showStatus(1);

        loadFirstPage();
    }



    /**
     * All three first-page paths in this class show status 0 before sending the request, where the
     * members list uses 4. The mode 0 reply replaces the list.
     */
    @Override
    protected void onRefresh() {
        currentPage = 1;
        showStatus(0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class)
                .loadStores(0, params);
    }

    /**
     * Called by StoreLoadListener. For example, with currentPage at 3 it becomes 4, and
     * page_current 4 with page_total 10 is requested in mode 1; the result is appended when it
     * arrives.
     */
    final void loadNextPage() {
        currentPage++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class)
                .loadStores(1, params);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        currentPage = 1;
        showStatus(0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class).loadStores(0,params);
    }

    private void loadFirstPage() {
        currentPage = 1;
        showStatus(0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class).loadStores(0, params);
    }

    /**
     * Failure cases return before touching the list or hasMore. Status 2 is shown when an error
     * arrives with no model. Status 1 covers the rest: a model with a null store list, an error
     * alongside a model, or neither an error nor a model.
     */
    @SubscribeEvent(eventClass = IDownStreamManagementClient.class)
    public void onStoreData(int mode,StoreModel mStoreModel,MarketError error){
        if ((error != null || mStoreModel == null) || (mStoreModel.getStore_list() == null)) {
            // 错误显示
            if (error != null && mStoreModel == null) {
                showStatus(2);
            } else {
                showStatus(1);
            }
            return;
        }
        // For example, a store_count of 5 shows "5", while 0 hides the view.
        if(mStoreModel.getStore_count()>0) {
            countView.setText("" + mStoreModel.getStore_count());
        }else {
            countView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(mStoreModel.getTotal_sum())) {
            totalView.setText(mStoreModel.getTotal_sum());
        }
        if(!TextUtils.isEmpty(mStoreModel.getToday_sum())){
            todayView.setText(mStoreModel.getToday_sum());
        }
        // Set before updateData, which also receives it, so StoreLoadListener sees the new value
        // on its next check.
        hasMore = mStoreModel.isHasmore();
        // Any mode other than 0 or 1 skips updateData but still reaches status 3.
        if(mode == 0) {
            updateData(MODE_REFRESH, mStoreModel.getStore_list(), hasMore, true);
        } else if(mode == 1) {
            updateData(MODE_LOAD_MORE, mStoreModel.getStore_list(), hasMore, false);
        }

        showStatus(3);
    }



    @Override
    protected void loadData(int mode, int pageNo, String url, Class<?> cls, String tag) {

    }

    @Override
    protected BaseListAdapter<StoreItem> createAdapter() {
        return new StoreAdapter(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemClick(View view, ListAdapter adapter, int position) {


    }

    @Override
    protected View createHeaderView() {
        // Fills the fields that onStoreData reads. The layout is the same one the members header
        // uses; only the two title texts differ.
        headerView= layoutInflater.inflate(R.layout.header_down_invite_layout,null);
        countView=(TextView)headerView.findViewById(R.id.txt_title);
        todayView=(TextView)headerView.findViewById(R.id.txt_today_yuan);
        totalView=(TextView)headerView.findViewById(R.id.txt_sum_yuan);
        todayTitleView=(TextView)headerView.findViewById(R.id.txt_todaytitle);
        todayTitleView.setText("\u4eca\u65e5\u83b7\u5f97\u94bb\u77f3");
        totalTitleView=(TextView)headerView.findViewById(R.id.txt_totaltitle);
        totalTitleView.setText("\u7d2f\u79ef\u83b7\u5f97\u94bb\u77f3");
        return headerView;
    }
}
