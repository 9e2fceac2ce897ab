/*
 * Shows a paged list of members below a header that holds a count and two summary figures. Page
 * requests go out through the IDownStreamManagementRequest service taken from CoreBus: mode 0 asks
 * for a fresh first page and mode 1 for the next one. The reply comes back to onMembersData as an
 * IDownStreamManagementClient event; mode 0 replaces the list and mode 1 appends to it.
 * currentPage and the inherited hasMore flag are shared with MembersLoadListener, which calls
 * loadNextPage as scrolling nears the end of the list.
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
import com.dalnovex.market.downStreamManagement.adapter.MembersAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.downStreamManagement.IDownStreamManagementClient;
import com.dalnovex.marketcore.downStreamManagement.IDownStreamManagementRequest;
import com.dalnovex.marketcore.downStreamManagement.model.MembersItem;
import com.dalnovex.marketcore.downStreamManagement.model.MembersModel;
import com.dalnovex.marketcore.entity.common.ActionItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class MembersFragment extends BaseBannerFragment<MembersItem,ActionItem> {
    private static final String LOG_TAG = MembersFragment.class.getSimpleName();
    private int fragmentIndex;
    private View contentView;
    /**
     * A 1-based page counter. Every first-page load resets it to 1, and loadNextPage raises it by
     * one before building its request.
     */
    private int currentPage = 1;
    /**
     * Sent as page_total, the number of items asked for in each request.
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
        MembersFragment fragment = new MembersFragment();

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
            // Taken from the fragment_index argument set by the pager adapter; this class only
            // logs it.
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

        //下拉刷新 无效
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);


        // This listener is the only route to later pages, and it hands each load decision to
        // MembersLoadListener (threshold 2). A ListView holds a single scroll listener, so the
        // next line wraps this one in a PauseOnScrollListener over ImageLoaderManager and installs
        // the wrapper.
        scrollLoader = new EndlessListScrollListener();
        scrollLoader.setThreshold(2);
        scrollLoader.setOnLoadMoreListener(new MembersLoadListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollLoader));


        showStatus(1);
        loadFirstPage();
    }


    /**
     * Package-private so that MembersLoadListener can call it. For example, after the first page
     * currentPage is 1; this call raises it to 2 and requests page_current 2 with page_total 10 in
     * mode 1, so the result is appended.
     */
    final void loadNextPage() {
        currentPage++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class)
                .loadMembers(1, params);
    }



    @Override
    protected void onRefresh() {
        currentPage = 1;
        showStatus(4);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_total", String.valueOf(pageSize));
        params.put("page_current", String.valueOf(currentPage));
        CoreBus.getCoreService(IDownStreamManagementRequest.class)
                .loadMembers(0, params);
    }




    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void loadData(int mode, int pageNo, String url, Class<?> cls, String tag) {

    }

    @Override
    protected BaseListAdapter<MembersItem> createAdapter() {
        return new MembersAdapter(getActivity());
    }

    @Override
    protected void onStatusShown() {
            currentPage = 1;
            showStatus(4);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page_total", String.valueOf(pageSize));
            params.put("page_current", String.valueOf(currentPage));
            CoreBus.getCoreService(IDownStreamManagementRequest.class).loadMembers(0,params);

    }

    /**
     * Called once from onViewCreated to make the first load.
     */
    private void loadFirstPage() {
            currentPage = 1;
            showStatus(4);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page_total", String.valueOf(pageSize));
            params.put("page_current", String.valueOf(currentPage));
            CoreBus.getCoreService(IDownStreamManagementRequest.class).loadMembers(0, params);
    }

    /**
     * Runs for each member result event. An error, a null model or a null member list leaves the
     * list and hasMore untouched. Status 2 is shown only when an error arrives with no model;
     * status 1 covers the other cases, such as a model without a list.
     */
    @SubscribeEvent(eventClass = IDownStreamManagementClient.class)
    public void  onMembersData(int mode,MembersModel membersModel,MarketError error){
        if ((error != null || membersModel == null) || (membersModel.getMember_list() == null)) {
            // 错误显示
            if (error != null && membersModel == null) {
                showStatus(2);
            } else {
                showStatus(1);
            }
            return;
        }

        // Stored in the inherited flag before updateData runs, so MembersLoadListener's next
        // canLoadMore check sees the new value.
        hasMore = membersModel.isHasmore();
        // A count of 0 or less hides the count view rather than showing 0.
        if(membersModel.getMember_count()>0) {
            countView.setText("" + membersModel.getMember_count());
        }else {
            countView.setVisibility(View.GONE);
        }
        // An empty sum leaves whatever the view showed before.
        if(!TextUtils.isEmpty(membersModel.getTotal_sum())) {
            totalView.setText(membersModel.getTotal_sum());
        }
        if(!TextUtils.isEmpty(membersModel.getToday_sum())){
            todayView.setText(membersModel.getToday_sum());
        }
           // Any mode other than 0 or 1 skips updateData, but status 3 is still set.
           if(mode == 0) {


              updateData(MODE_REFRESH, membersModel.getMember_list(), hasMore, true);
            } else if(mode == 1) {
             updateData(MODE_LOAD_MORE, membersModel.getMember_list(), hasMore, false);
           }

           showStatus(3);
    }



    @Override
    public void onItemClick(View view, ListAdapter adapter, int position) {


    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected View createHeaderView() {
        // The views found here are the ones onMembersData writes to, so the header must exist
        // before the first result arrives.
        headerView= layoutInflater.inflate(R.layout.header_down_invite_layout,null);
        countView=(TextView)headerView.findViewById(R.id.txt_title);
        todayView=(TextView)headerView.findViewById(R.id.txt_today_yuan);
        totalView=(TextView)headerView.findViewById(R.id.txt_sum_yuan);
        todayTitleView=(TextView)headerView.findViewById(R.id.txt_todaytitle);
        todayTitleView.setText("\u4eca\u65e5\u83b7\u5f97\u5143\u5b9d");
        totalTitleView=(TextView)headerView.findViewById(R.id.txt_totaltitle);
        totalTitleView.setText("\u7d2f\u79ef\u83b7\u5f97\u5143\u5b9d");
        return headerView;
    }

}
