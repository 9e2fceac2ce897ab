/*
 * Shows a paged list of shops loaded from the offstore API. requestFirstPage, onRefresh and
 * requestNextPage each build the same query: page size, current page, and the optional sc_id and
 * sort_id filters. They send it with mode 0 for a first page or mode 1 for a following page.
 * Results arrive through the ILocalShopClient event onLocalShopListShowData, which replaces or
 * appends rows and picks a status view. curPage is the shared paging state: it is reset to 1 for a
 * fresh load, raised before a next-page request and lowered again if that request fails.
 */
package com.dalnovex.market.offstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseBannerFragment;
import com.dalnovex.market.offstore.adapter.OffstoreListAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.offstore.OffstoreItem;
import com.dalnovex.marketcore.entity.offstore.OffstoreModel;
import com.dalnovex.marketcore.main.IMainClient;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

/**
 * 门店列表
 */
public class OffstoreListFragment extends BaseBannerFragment<OffstoreItem, BaseActionEntity> {

    private static final String TAG = OffstoreListFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    /**
     * Page number sent as "curpage"; it counts from 1 and is sent as a string.
     */
    private int curPage = 1;
    /**
     * Fixed at 10 and sent as "pagesize" with every request.
     */
    private int pageSize = 10;
    private EndlessListScrollListener scrollPager;
    private String scId;
    private String sortId;
    private OffstoreListAdapter shopAdapter;

    @Override
    protected void loadData(int page, int pageSize, String url, Class<?> cls, String tag) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {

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
        scrollPager = new EndlessListScrollListener();
        // Load-more events from the endless listener go to a ListRefreshListener that holds this
        // fragment.
        scrollPager.setThreshold(2);
        scrollPager.setOnLoadMoreListener(new ListRefreshListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollPager));

        // The first load starts as soon as the view exists, with whatever scId and sortId are set
        // at that point.
        requestFirstPage();
    }

    private void requestFirstPage() {
        curPage = 1;
        // Status 4 is shown before the request goes out; onRefresh skips this step.
        showStatus(4);

        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(curPage));

        // Only a non-empty filter is sent, so scId "" or null leaves the sc_id key out and the
        // server gets no category filter.
        if (scId != null && !TextUtils.isEmpty(scId)) {
            params.put("sc_id", scId);
        }

        if (sortId != null && !TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }

        // Mode 0 tells the result handler to replace the list rather than append to it.
        CoreBus.getCoreService(IOffstoreApi.class).loadLocalShopList(0, params);
    }

    @Override
    protected void onRefresh() {
        curPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(curPage));

        if (scId != null && !TextUtils.isEmpty(scId)) {
            params.put("sc_id", scId);
        }

        if (sortId != null && !TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }

        CoreBus.getCoreService(IOffstoreApi.class).loadLocalShopList(0, params);
    }

    final void requestNextPage() {
        // curPage is raised before sending. From 3 the request asks for "4", and if that load
        // fails with no model the handler lowers curPage back to 3.
        curPage++;
        HashMap<String, String> params = new HashMap<>();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(curPage));

        if (scId != null && !TextUtils.isEmpty(scId)) {
            params.put("sc_id", scId);
        }

        if (sortId != null && !TextUtils.isEmpty(sortId)) {
            params.put("sort_id", sortId);
        }

        // Mode 1 makes the result handler append rows.
        CoreBus.getCoreService(IOffstoreApi.class).loadLocalShopList(1, params);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        curPage = 1;
        showStatus(4);
    }

    @SubscribeEvent(eventClass = IMainClient.class)
    public void ontIndexAreaChange() {
        showStatus(4);
        requestFirstPage();
    }

    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onLocalShopListShowData(int mode, OffstoreModel model, MarketError error) {

        // Only a non-empty list counts as success. An empty list with no error falls through to
        // the final else branch.
        if (error == null && model != null && model.getList() != null && model.getList().size() > 0) {
            hasMore = model.isHasmore();
            if (mode == 0) {
                shopAdapter.setBaseUrl(model.getPath());
                // The last argument is true only for mode 0 and false for mode 1 appends; both
                // branches also take the image base path from the model.
                updateData(mode, model.getList(), hasMore, true);
            } else if (mode == 1) {
                shopAdapter.setBaseUrl(model.getPath());
                updateData(mode, model.getList(), hasMore, false);
            }
            showStatus(3);
        } else if (error != null && model == null) {
            if (mode == 0) {
                showStatus(2);
            } else if (mode == 1 && curPage > 1) {
                curPage--;
            }
        } else {
            // An empty or failed next page (mode 1) leaves the status view unchanged.
            if (mode == 0) {
                showStatus(1);
            }
        }
        // Runs on every branch, whatever the outcome.
        refreshListView.j();
    }

    @Override
    protected BaseListAdapter<OffstoreItem> createAdapter() {
        // shopAdapter is only assigned here, so the result handler depends on createAdapter having
        // run first.
        shopAdapter = new OffstoreListAdapter(getActivity());
        return shopAdapter;
    }

    @Override
    protected View createHeaderView() {
        View headerView = new View(getContext());
        // The height of 20 is in pixels, so this empty spacer row is not scaled by screen density.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20);
        headerView.setLayoutParams(layoutParams);
        // Passing null still marks the view clickable, so taps on the spacer are consumed.
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The position is resolved through the parent's adapter because a ListView with a header
        // counts the header in positions.
        OffstoreItem item = (OffstoreItem) parent.getAdapter().getItem(position);
        OffstoreHomePageActivity.start(getActivity(), String.valueOf(item.getId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, ListAdapter adapter, int position) {

    }

    public void setScId(String scId) {
        this.scId = scId;
        // Each setter reloads from page 1, so setting both scId and sortId sends two requests.
        requestFirstPage();
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
        requestFirstPage();
    }

}
