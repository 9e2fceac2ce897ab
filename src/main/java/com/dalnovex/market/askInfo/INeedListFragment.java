/*
 * Shows a paged list of need entries, loaded through AskInfoRequester with the current category
 * and filter conditions. requestPage, onRefresh and loadNextPage each build the same parameter map
 * from currentPage, pageSize and whichever filter fields are non-empty. The first two restart at
 * page 1 with requestId 0, while loadNextPage advances the page and uses requestId 1. filterByIcId
 * and filterByConditions store new filters and reload page 1. Replies return through
 * onAskInfoNeedListData, which uses requestTag to pick out this instance's responses and requestId
 * to tell a fresh load from an appended page.
 */
package com.dalnovex.market.askInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.askInfo.adapter.AskOfferListAdapter;
import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class INeedListFragment extends BaseListFragment<AskIInfoListItem> {

    private static final String TAG = INeedListFragment.class.getSimpleName();

    /**
     * Per-instance tag checked in onAskInfoNeedListData; onAskInfoAddOffer does not check it.
     */
    private String requestTag = TAG + System.currentTimeMillis();

    private View rootView;

    /**
     * Page number sent as curpage, starting at 1. Fresh loads reset it to 1, and it is stepped
     * back after a failed next-page load.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /* 查询条件 */
    private String icId;//分类id
    /**
     * Filter fields are null until set; a null or empty value leaves its key out of the request.
     */
    private String memberSex;//性别
    private String serviceType;//服务方式
    private String sortId;//排序id

    private AskOfferListAdapter listAdapter;

    private EndlessListScrollListener scrollHelper;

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
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The endless-scroll helper, with threshold 2, notifies an INeedListRefreshListener that
        // holds this fragment. It is passed into the image loader's scroll listener, which is the
        // one installed on the list.
        scrollHelper = new EndlessListScrollListener();
        scrollHelper.setThreshold(2);
        scrollHelper.setOnLoadMoreListener(new INeedListRefreshListener(this));

        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, scrollHelper));

        initLoadMore();

        showStatus(4);
        // The first load happens here, once the view exists, as a fresh page-1 request.
        requestPage(0);
    }

    @Override
    protected void loadData(int page, int requestId, String tag, Class<?> fromCTag, String requestTag) {
    }


    private void initLoadMore() {
    }


    /**
     * 按分类id筛选
     *
     * @param ic_id
     */
    public void filterByIcId(String ic_id) {
        this.icId = ic_id;
        requestPage(0);
    }

    /**
     * All three conditions are replaced together, so passing null for one clears that filter.
     */
    public void filterByConditions(String member_sex, String service_type, String sort_id) {
        this.memberSex = member_sex; //性别
        this.serviceType = service_type;//方式
        this.sortId = sort_id;//排序
        requestPage(0);
    }

    /**
     * 按当前条件重新请求第一页
     *
     * @param requestId
     */
    public void requestPage(int requestId) {
        // 重置页数
        currentPage = 1;
        // Example: with icId "5" set and the other filters empty, the map holds curpage=1,
        // pagesize=10 and ic_id=5.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(icId)) {
            params.put("ic_id", icId);
        }
        if (!TextUtils.isEmpty(serviceType)) {
            params.put("service_type", serviceType);
        }
        if (!TextUtils.isEmpty(memberSex)) {
            params.put("member_sex", memberSex);
        }
        if (!TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }
        CoreBus.getCoreService(AskInfoRequester.class).loadNeedList(requestTag, requestId, params);
    }


    /**
     * 下拉刷新
     */
    @Override
    protected void onRefresh() {
        // Sends the same request as requestPage(0), so pull-to-refresh keeps the active filters.
        currentPage = 1;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(icId)) {
            params.put("ic_id", icId);
        }
        if (!TextUtils.isEmpty(serviceType)) {
            params.put("service_type", serviceType);
        }
        if (!TextUtils.isEmpty(memberSex)) {
            params.put("member_sex", memberSex);
        }
        if (!TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }
        CoreBus.getCoreService(AskInfoRequester.class).loadNeedList(requestTag, 0, params);
    }

    /**
     * 上拉加载更多
     */
    final void loadNextPage() {
        // The page advances before the request. If the request fails with an error and no result,
        // the handler steps it back. Example: after page 2, this asks for 3; on failure
        // currentPage returns to 2, so the next attempt asks for 3 again.
        currentPage = currentPage + 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(icId)) {
            params.put("ic_id", icId);
        }
        if (!TextUtils.isEmpty(serviceType)) {
            params.put("service_type", serviceType);
        }
        if (!TextUtils.isEmpty(memberSex)) {
            params.put("member_sex", memberSex);
        }
        if (!TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }
        CoreBus.getCoreService(AskInfoRequester.class).loadNeedList(requestTag, 1, params);
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        currentPage = 1;
        showStatus(4);
    }

    @Override
    protected BaseListAdapter<AskIInfoListItem> createAdapter() {
        listAdapter = new AskOfferListAdapter(getActivity());
        return listAdapter;
    }

    @Override
    protected boolean hasItemClickListener() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the clicked list's own adapter at that position, and its
        // inquire_id opens the detail screen.
        AskIInfoListItem data = (AskIInfoListItem) parent.getAdapter().getItem(position);
        IOfferDetailActivity.start(getActivity(), data.getInquire_id());
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoNeedListData(String requestTag, int requestId, AskIInfoListData result, MarketError error) {
        if (requestTag.equals(this.requestTag)) {
            // Only a non-empty list with no error counts as data; hasMore is then taken from the
            // response.
            if (error == null && result != null && result.getList() != null && result.getList().size() > 0) {
                this.hasMore = result.isHasmore();

                // Both ids, 0 from requestPage and onRefresh and 1 from loadNextPage, set the
                // image base path and call updateData. They differ only in the last argument: true
                // for the first page, false for an appended one.
                if (requestId == 0) {
                    listAdapter.setImageBaseUrl(result.getPath());
                    updateData(requestId, result.getList(), hasMore, true);
                } else if (requestId == 1) {
                    listAdapter.setImageBaseUrl(result.getPath());
                    updateData(requestId, result.getList(), hasMore, false);
                }
                showStatus(3);
            } else if (error != null && result == null) {
                if (requestId == 0)
                    showStatus(2);
                else if (requestId == 1 && currentPage > 1)
                    currentPage = currentPage - 1;
            } else {
                // An empty list, or an error that came with a result, shows a status only on a
                // first-page load; a next-page load changes nothing here.
                if (requestId == 0)
                    showStatus(1);
            }
            refreshListView.j();
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoAddOffer(BaseMsgEntity result, MarketError error) {
        // Not filtered by requestTag: any successful add-offer reply (code 0) reloads the first
        // page with the current filters.
        if (error == null && result != null && result.getCode() == 0) {
            this.requestPage(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
