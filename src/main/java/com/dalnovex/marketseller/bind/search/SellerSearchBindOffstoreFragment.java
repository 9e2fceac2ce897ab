/*
 * Shows a paged list of search results for one keyword. Pages are requested from the
 * ISellerBindRequest core service, and each reply arrives later in onSellerFreeOffstore through
 * the ISellerBindClient event. searchKeyword starts a search, onRefresh restarts at page 1, and
 * scrolling near the end goes through LoadMoreCallback to loadNextPage. Each request carries a
 * mode, 0 for a first page and 1 for a following page, which the reply handler uses to choose the
 * updateData call and the reaction to failure. The page counter and the hasMore flag are shared
 * with LoadMoreCallback.
 */
package com.dalnovex.marketseller.bind.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.bind.ISellerBindClient;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketcore.seller.bind.model.SellerFreeOffstoreInfo;
import com.dalnovex.marketseller.bind.offstore.FreeOffstoreAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class SellerSearchBindOffstoreFragment extends BaseListFragment<SellerBindOffstoreItem> {

    protected static final String TAG = SellerSearchBindOffstoreFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private FreeOffstoreAdapter adapter;

    private View rootView;

    private int type;

    /**
     * page counts from 1 and is sent as curpage. loadNextPage increments it before requesting, and
     * a failed mode-1 reply decrements it so the next scroll asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read by LoadMoreCallback; a non-empty response sets it and an empty one clears it.
     */
    boolean hasMore = false;


    private EndlessListScrollListener loadMoreHelper;

    private BDLocation currentLocation; // 当前的地理位置

    private String keyword = "";

    @Override
    protected BaseListAdapter<SellerBindOffstoreItem> createAdapter() {
        adapter = new FreeOffstoreAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // The location is read only once, here; if it was null, searchKeyword delays its first
        // request instead of sending it at once.
        currentLocation = MarketApplication.getInstance().getLastLocation();

        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void loadData(int status, int slient, String entityName, Class<?> clz, String nodeKey) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setFooterState(STATE_HIDE_ALL);
        // Pull-to-refresh is turned off, so further pages come from the endless-scroll listener.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        loadMoreHelper = new EndlessListScrollListener();
        loadMoreHelper.setThreshold(2);
        // The helper is wrapped in PauseOnScrollListener because a ListView holds a single scroll
        // listener; this way image-pause handling and load-more detection both receive the scroll
        // events.
        loadMoreHelper.setOnLoadMoreListener(new LoadMoreCallback(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager
                .getInstance(), false, true, loadMoreHelper));
    }

    /**
     * Restarts at page 1 and requests in mode 0, so the reply takes the first-page path.
     */
    @Override
    protected void onRefresh() {
        showStatus(4);

        page = 1;

        loadPage(0);
    }

    final void loadNextPage() {
        page++;
        loadPage(1);
    }

    /**
     * Builds the query for the current keyword and page and sends it; the reply comes back with
     * the same mode. With an empty keyword only a toast is shown and no request is sent.
     */
    void loadPage(int mode) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索关键词!");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "goods");

        String word = "";
        try {
            // Percent-encodes the keyword as UTF-8, for example "a b" becomes "a+b"; every Java
            // platform supports UTF-8, so the catch is not expected to run.
            word = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("keyword", word);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(page));

        CoreBus.getCoreService(ISellerBindRequest.class).loadFreeOffstore(mode, params);
    }

    /**
     * Replies fall into three cases: rows received, an error with no response, or anything else.
     * For example, a failed mode-1 reply with a null response turns page 3 back into 2 and leaves
     * the list alone. An error that still came with a response falls into the last case and leaves
     * hasMore unchanged.
     */
    @SubscribeEvent(eventClass = ISellerBindClient.class)
    public void onSellerFreeOffstore(int mode, SellerFreeOffstoreInfo response, MarketError error) {
        // Only a non-empty list updates the adapter; an empty page clears hasMore.
        if (error == null && response != null && response.getResult_list() != null && response.getResult_list().size() > 0) {
            // hasMore follows the server's flag rather than comparing the row count with pageSize.
            hasMore = response.isHasmore();

            // The image base URL changes only when the reply carries one; otherwise the earlier
            // value is kept.
            if (!TextUtils.isEmpty(response.getImage_path())) {
                adapter.setImageBaseUrl(response.getImage_path());
            }

            if (mode == 0) {
                updateData(mode, response.getResult_list(), hasMore, true);
            } else if (mode == 1) {
                updateData(mode, response.getResult_list(), hasMore, false);
            }
            showStatus(3);
        } else if (error != null && response == null) {
            if (mode == 0) {
                showStatus(2); // 加载失败
            } else if (mode == 1) {
                page--;
            }
        } else {
            if (error == null) {
                hasMore = false;
            }
            if (mode == 0) {
                showStatus(1); // 加载没有内容
            }
        }

        // Reached after every branch, success or failure.
        refreshListView.j();
    }

    /**
     * Stores the keyword and requests it in mode 0. When no location was known, DelayedSearchTask
     * sends the request after 1500 ms instead, reading keyword at that later time, so a newer
     * search within the delay wins.
     */
    public void searchKeyword(String key) {
        showStatus(4);

        keyword = key;

        if (currentLocation == null) {
            getHandler().postDelayed(new DelayedSearchTask(this), 1500); // 延迟 1500 毫秒
        } else {
            loadPage(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
