/*
 * Shows a two-column grid of one store's goods matching a keyword, loaded a page at a time. reload
 * goes back to page 1 and loadNextPage moves forward. Both call requestGoods, which builds the
 * query and sends it to the store home page core service. Replies arrive through
 * onStorePageSearchGoods, subscribed on CoreBus. There, request id 0 replaces the list and drives
 * the status view, and id 1 appends. Scroll events go to SearchGoodsLoadListener. Showing the
 * fragment reloads it, and hiding it clears the keyword.
 */
package com.dalnovex.market.storeHomePage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.storeHomePage.adapter.GoodsAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;

import framework.http.MarketError;
import framework.widget.EndlessRecycleScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class SearchGoodsFragment extends BaseRecyclerFragment<StoreGoodItem> {
    protected static final String TAG = SearchGoodsFragment.class.getSimpleName();
    private View rootView;
    private EndlessRecycleScrollListener scrollListener;
    /**
     * Set only from a reply, from the server's hasmore flag, or false when a later page comes back
     * empty.
     */
    boolean hasMore;
    /**
     * Page numbers start at 1 and are sent as curpage.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Starts empty so that a reload before any keyword is set encodes an empty string instead of
     * null.
     */
    private String keyword = "";

    @Override
    protected String getPageName() {
        return TAG;
    }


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
        scrollListener = new EndlessRecycleScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setLoadMoreListener(new SearchGoodsLoadListener(this));
        recyclerView.setOnScrollListener(scrollListener);

        // By this time SearchGoodsActivity has normally already set the keyword, so the first load
        // searches it.
        reload();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    private void reload() {
        // Resetting to page 1 makes the request go out with id 0, so its reply replaces the list
        // instead of appending.
        page = 1;
        requestGoods();
    }

    final void loadNextPage() {
        // The page is counted up before the request, and a failed reply counts it back down. For
        // example, if page 3 fails, page returns to 2 and the next call asks for 3 again.
        page++;
        requestGoods();
    }


    final void placeholder() {
    }

    @Override
    protected BaseRecyclerAdapter<StoreGoodItem> createRecyclerAdapter() {
        return new GoodsAdapter();
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so a two-column grid meets the return
        // type.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }


    private void requestGoods() {
        // Only the first page switches the status view; later pages load below the items already
        // shown.
        if (page == 1) showStatus(4);
        String encodeKeyword = "";
        try {
            // Encodes the keyword as UTF-8, e.g. "milk tea" becomes "milk+tea". Java requires
            // UTF-8 support, so the catch is not reached in practice.
            encodeKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        // SearchGoodsActivity.launch passes the store whose goods are searched; setKeyword may
        // request before onCreate.
        map.put("store_id", getArguments() != null ? getArguments().getString(StoreHomePageFragment.STORE_KEY) : null);
        map.put("keyword", encodeKeyword);
        map.put("pagesize", String.valueOf(pageSize));
        map.put("curpage", String.valueOf(page));

        // Page 1 is sent with request id 0, the id whose failure or empty result also updates the
        // status view; later pages use id 1 and are appended.
        CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreGoods(page == 1 ? 0 : 1, -101, map);
    }

    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onStorePageSearchGoods(int reqId, StorePageItemGoods storePageItemGoods, MarketError error) {
        // Counts as success only with no error and a non-empty goods list.
        if (error == null && storePageItemGoods != null && storePageItemGoods.getGoods_list() != null && storePageItemGoods.getGoods_list().size() > 0) {
            // Updated only on a non-empty success; an empty later page ends paging below, and a
            // failed request keeps the previous value.
            hasMore = storePageItemGoods.isHasmore();
            if (reqId == 0)
                updateData(reqId, storePageItemGoods.getGoods_list(), true, true);
            else if (reqId == 1)
                updateData(reqId, storePageItemGoods.getGoods_list(), true, false);

            showStatus(3);
        } else if (error != null && storePageItemGoods == null) {

            // A failure without data shows the status view for the first page; for a later page it
            // only undoes the page increment.
            if (reqId == 0) {
                showStatus(2);
            } else if (reqId == 1) {
                page--;
            }
        } else {
            // Covers an empty or missing list and an error that still came with data. An empty
            // later page without error ends paging, while an error rolls the page back so it can
            // be retried.
            if (reqId == 0) {
                showStatus(1);
            } else if (reqId == 1 && error != null) {
                page--;
            } else if (reqId == 1) {
                hasMore = false;
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view reloads from page 1 with the current keyword.
            reload();
        } else {
            // The keyword is cleared while hidden, so the next search must set it again before
            // results match.
            keyword = "";
        }
    }
}
