/*
 * Shows a paged list of offers filtered by classification, service type, member sex and sort
 * order. The filter setters store their values and call reload, which, like onRefresh and
 * loadNextPage, builds a request map from curPage, pageSize and the non-empty filters and asks
 * AskInfoRequester for the offer list. Requests go out with mode 0 for a first page and mode 1 for
 * a further page. Replies reach onAskInfoOfferListData, which ignores foreign tags and branches on
 * that mode. curPage is the only paging state, and it is stepped back when a further page fails.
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

public class IOfferListFragment extends BaseListFragment<AskIInfoListItem> {

    private static final String TAG = IOfferListFragment.class.getSimpleName();
    /**
     * The timestamp makes the tag differ per instance, so replies to another list's requests are
     * ignored.
     */
    private String requestTag = TAG + System.currentTimeMillis();

    private EndlessListScrollListener pageLoader;// 分页加载
    /**
     * 1-based index of the last page requested; reload, onRefresh and onStatusShown reset it to 1.
     */
    private int curPage = 1;
    private int pageSize = 10;

    private AskOfferListAdapter offerListAdapter;
    private View rootView;
    private String icId;
    private String serviceType;
    private String memberSex;
    private String sortId;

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
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageLoader = new EndlessListScrollListener();
        pageLoader.setThreshold(2);
        pageLoader.setOnLoadMoreListener(new IOfferListRefreshListener(this));

        ListView listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, pageLoader));

        resetListState();

        // load data
        showStatus(4);
        // The first load goes out in mode 0 before any filter is set, so only curpage and pagesize
        // are sent.
        reload(0);
    }

    @Override
    protected void loadData(int mode, int listOffset, String why,
                            Class<?> loadStatus, String param) {

    }

    private void resetListState() {
    }


    /**
     * A null or empty icId drops the ic_id key from later requests, because empty filter values
     * are skipped.
     */
    public void filterByIcId(String icId) {
        this.icId = icId;
        reload(0);
    }

    public void setFilters(String memberSex, String serviceType, String sortId) {
        this.memberSex = memberSex;
        this.serviceType = serviceType;
        this.sortId = sortId;
        reload(0);
    }

    /**
     * Always restarts at page 1 whatever the mode, and sends every non-empty filter; for example,
     * with only icId "7" set, the map holds curpage "1", pagesize "10" and ic_id "7".
     */
    public void reload(int mode) {
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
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
        CoreBus.getCoreService(AskInfoRequester.class).loadOfferList(requestTag, mode, params);
    }

    @Override
    protected void onRefresh() {
        // Builds the same request as reload(0); used by pull-to-refresh.
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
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
        CoreBus.getCoreService(AskInfoRequester.class).loadOfferList(requestTag, 0, params);
    }

    final void loadNextPage() {
        // curPage moves forward before the request, so the first call after a reload asks for page
        // 2.
        curPage += 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("curpage", String.valueOf(curPage));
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
        CoreBus.getCoreService(AskInfoRequester.class).loadOfferList(requestTag, 1, params);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        // Resets paging so the next load starts again from page 1.
        curPage = 1;
        showStatus(4);
    }

    // BaseListFragment
    @Override
    protected BaseListAdapter<AskIInfoListItem> createAdapter() {
        offerListAdapter = new AskOfferListAdapter(getActivity());
        return offerListAdapter;
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AskIInfoListItem item = (AskIInfoListItem) parent.getAdapter().getItem(position);
        // Opens the detail screen for the tapped item's inquire id.
        IOfferDetailActivity.start(getActivity(), item.getInquire_id());
    }

    // Subscribe
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoOfferListData(String tag,
                                       int mode,
                                       AskIInfoListData data,
                                       MarketError err) {
        // Replies with another tag are ignored entirely, including the refresh-complete call
        // below.
        if (tag.equals(requestTag)) {
            // An error, null data or an empty list all take this branch, leaving hasMore and the
            // adapter untouched.
            if (err != null || data == null || data.getList() == null || data.getList().size() <= 0) {
                // Example: page 3 fails, curPage goes from 3 back to 2, and the next load-more
                // asks for page 3 again; page 1 is never stepped back, since curPage must exceed
                // 1.
                if (err != null && mode == 1 && curPage > 1) {
                    curPage -= 1;
                }
                // Only first-page replies change the status view: an error with no data shows
                // status 2, and any other empty result shows status 1. Failed further pages change
                // no status.
                if (err != null && data == null) {
                    if (mode == 0) {
                        showStatus(2);
                    }
                } else {
                    if (mode == 0) {
                        showStatus(1);
                    }
                }
            } else {
                // hasMore comes from the reply, and the image base path is set before updateData
                // in both modes; mode 0 passes true and mode 1 passes false.
                hasMore = data.isHasmore();
                if (mode == 0) {
                    offerListAdapter.setImageBaseUrl(data.getPath());
                    updateData(mode, data.getList(), hasMore, true);
                } else if (mode == 1) {
                    offerListAdapter.setImageBaseUrl(data.getPath());
                    updateData(mode, data.getList(), hasMore, false);
                }
                showStatus(3);
            }
            // Runs for every reply with this tag, so the pull-to-refresh ends whether or not the
            // load succeeded.
            refreshListView.onRefreshComplete();
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoAddOffer(BaseMsgEntity entity,
                                  MarketError err) {
        // Not matched by tag: any add-offer event with code 0 and no error reloads the first page
        // with the current filters.
        if (err == null && entity != null && entity.getCode() == 0) {
            reload(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
