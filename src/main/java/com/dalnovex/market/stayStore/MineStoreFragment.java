/*
 * Paged list of the user's own stores, built on BaseListFragment. Every request goes through
 * StoreApi.fetchStores. Flag 0 asks for the first page and is used on first load, pull-to-refresh,
 * status-view retry and after a successful store update; flag 1 asks for the next page. The reply
 * comes back through onMineStoreInfo with the same flag, which picks the updateData call or status
 * view and rolls the page counter back on a failed next page. hasMore from the last good reply
 * gates the endless-scroll loader.
 */
package com.dalnovex.market.stayStore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.stayStore.adapter.MineStoreAdapter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.stayStore.IStayStoreClient;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.model.CheckStoreItem;
import com.dalnovex.marketcore.stayStore.model.CheckStoreModel;
import com.dalnovex.marketcore.stayStore.model.DeleteStoreModel;
import com.dalnovex.marketcore.stayStore.model.StoreModel;

import framework.http.MarketError;
import framework.http.NetworkUtil;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.List;

/**
 * 我的门店
 */
public class MineStoreFragment extends BaseListFragment<CheckStoreItem> {
    private static final String TAG = MineStoreFragment.class.getSimpleName();
    private View rootView;
    /**
     * 1-based page number sent as curpage; each flag 0 request resets it to 1.
     */
    private int page = 1;
    /**
     * Set only from a reply with a non-empty list; failed or empty replies keep the previous
     * value.
     */
    boolean hasMore;
    private int pageSize = 10;
    private EndlessListScrollListener loadMoreHelper;
    private MineStoreAdapter storeAdapter;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreHelper = new EndlessListScrollListener();
        loadMoreHelper.setThreshold(2);
        loadMoreHelper.setOnLoadMoreListener(new EndlessListScrollListener.ListLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offline, no request is sent; online, a request goes out only while hasMore is
                // true.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (hasMore) {
                        setFooterState(STATE_SHOW_LOADING);
                        loadNextPage();
                    }
                } else {
                    refreshListView.j();
                }
            }

            @Override
            public boolean canLoadMore() {
                // Returns true only when online and hasMore; when offline it shows the loading
                // footer rather than the last-page one.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (hasMore) {
                        return true;
                    }
                    setFooterState(STATE_SHOW_LAST_PAGE);
                    return false;
                } else {
                    setFooterState(STATE_SHOW_LOADING);
                    return false;
                }
            }
        });

        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(
                ImageLoaderManager.getInstance(), false, true, loadMoreHelper));

        // The first request is sent only after the scroll listener is attached to the list.
        requestFirstPage();
    }

    private void requestFirstPage() {
        showStatus(4);
        page = 1;
        // With pageSize 10 this builds "&pagesize=10&curpage=1".
        String params = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchStores(0, params);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        String params = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchStores(0, params);
    }

    final void loadNextPage() {
        // The page is advanced before sending; a failed reply decrements it, e.g. a failed request
        // for page 3 leaves page at 2, so the next load asks for 3 again.
        page++;
        String params = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchStores(1, params);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;

    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onStatusShown() {
        showStatus(4);
        page = 1;
        String params = "&pagesize=" + pageSize + "&curpage=" + page;
        CoreBus.getCoreService(StoreApi.class).fetchStores(0, params);
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onMineStoreInfo(int flag, CheckStoreModel data, MarketError error) {
        // A reply counts as data only with no error and at least one row; the adapter gets the
        // reply's path before the rows.
        if (error == null && data != null && data.getList() != null && data.getList().size() > 0) {
            hasMore = data.isHasmore();

            if (flag == 0) {
                storeAdapter.setPath(data.getPath());
                updateData(flag, data.getList(), true, true);
            } else if (flag == 1) {
                storeAdapter.setPath(data.getPath());
                updateData(flag, data.getList(), true, false);
            }
            showStatus(3);
        } else if (error != null && data == null) {
            if (flag == 0) {
                showStatus(2);
            } else if (flag == 1) {
                page--;
            }
        } else {
            // Remaining cases are no error but an empty or null list, or an error that still
            // carries data; a first page then shows status 1.
            if (flag == 0) {
                showStatus(1);
            } else if (flag == 1) {
                page--;
            }
        }
        // Runs after every outcome, whatever the flag.
        refreshListView.j();
    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void ontDeleteStoreInfo(DeleteStoreModel data, MarketError error) {

        // Only code 0 with no error counts as a successful delete; the adapter is told only then.
        if (error == null && data != null && data.getCode() == 0) {
            if (storeAdapter != null) {
                storeAdapter.onItemDeleted();
            }
            TipToast.showMessage("删除成功！");
        } else {
            TipToast.showMessage("删除失败！");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @SubscribeEvent(eventClass = IStayStoreClient.class)
    public void onUpdateStoreInfo(StoreModel data, MarketError error) {
        // A successful store update reloads from page 1 with flag 0, so the list reflects the
        // change.
        if (data != null && data.getCode() == 0 && error == null) {
            page = 1;
            String params = "&pagesize=" + pageSize + "&curpage=" + page;
            CoreBus.getCoreService(StoreApi.class).fetchStores(0, params);
        }
    }

    @Override
    protected void loadData(int page, int pageSize, String searchKey, Class<?> result, String requestTag) {
    }

    @Override
    protected BaseListAdapter<CheckStoreItem> createAdapter() {
        // The typed reference is kept because onMineStoreInfo and the delete handler call
        // MineStoreAdapter methods on it.
        storeAdapter = new MineStoreAdapter(getActivity());
        return storeAdapter;
    }


    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        List<CheckStoreItem> items = adapter.getItems();
        // Opens the store with openType 3, passing the item's id as a string in check_store_id.
        RecordStoreActivity.startForStore(getContext(), String.valueOf(items.get(position).getId()), 3);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
