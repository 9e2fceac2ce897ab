/*
 * Shows paged search results for goods or stores, requesting them from SearchApi and getting the
 * answers back as bus events in onSearchGoodsInfo or onSearchShopInfo. searchWithType sets the
 * type and keyword and asks for the first page; scrolling near the end asks for the next page
 * while the last response said more exist. Each request carries a load mode, 0 for a fresh list
 * and 1 for more, which the handlers use to replace or append rows and to decide whether the
 * status view changes. currentPage and hasMore are shared between the request side and both
 * handlers.
 */
package com.dalnovex.market.search;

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
import com.dalnovex.marketcore.search.ISearchClient;
import com.dalnovex.marketcore.search.SearchApi;
import com.dalnovex.marketcore.search.model.SearchGoodsModel;
import com.dalnovex.marketcore.search.model.SearchItem;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends BaseListFragment<SearchItem>{
    protected static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * 1-based page number sent as curpage. It goes up before a next-page request and comes back
     * down when that request fails, so scrolling again asks for the same page.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    private View contentView;

    private int searchType;

    /**
     * Empty until searchWithType sets it; requestSearch sends nothing while it is empty.
     */
    private String keyword = "";
    /**
     * Copied from the last response that carried a model; it gates both load-more callbacks and
     * picks the footer state.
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
        location = MarketApplication.getInstance().getLastLocation();
        if (bundle != null){
            searchType = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView = super.onCreateView(inflater, (ViewGroup) contentView, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFooterState(STATE_HIDE_ALL);
        // Pull-to-refresh is off; more rows arrive only through the endless scroll listener below.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        scrollController = new EndlessListScrollListener();
        scrollController.setThreshold(2);
        scrollController.setOnLoadMoreListener(new EndlessListScrollListener.ListLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    loadNextPage();
                }
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }
        });
        ListView mListView = refreshListView.getRefreshableView();
        // The endless listener is not set on the list directly: it is the last argument to
        // PauseOnScrollListener, which is the list's scroll listener.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollController));
    }

    private EndlessListScrollListener scrollController;

    @Override
    protected void onRefresh() {
        showStatus(4);
        // Going back to page 1 with load mode 0 makes the handler replace the list rather than
        // append to it.
        currentPage = 1;
        requestSearch(0);
    }

    final void loadNextPage() {
        // The page is advanced before the request, and the handlers undo this if the request
        // fails.
        currentPage++;
        requestSearch(1);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    private BDLocation location ;
    /**
     * Builds the query for the current type, keyword and page. Goods send the keyword under
     * "keyword", stores under "keywords" plus coordinates; any other type sends nothing.
     */
    private void requestSearch(int loadMode){
        if (TextUtils.isEmpty(keyword)){
            showToast("请输入搜索关键词!");
            return;
        }
        if (searchType == 2) {
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "goods");
            String encodeKey = "";
            try {
                // The keyword is percent-encoded as UTF-8 before it goes into the map, e.g. a
                // space becomes "+". If encoding throws, an empty keyword is sent.
                encodeKey = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("keyword", encodeKey);
            params.put("pagesize",String.valueOf(pageSize));
            params.put("curpage",String.valueOf(currentPage));
            CoreBus.getCoreService(SearchApi.class).searchGoods(loadMode,params);
        }else if (searchType == 1){
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "stores");
            String encodeKey = "";
            try {
                encodeKey = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("keywords", encodeKey);
            params.put("pagesize",String.valueOf(pageSize));
            params.put("curpage",String.valueOf(currentPage));
            // location is read once in onCreate; when it is null, the store search goes out
            // without lng and lat.
            if (location != null) {
                params.put("lng", String.valueOf(location.getLongitude()));
                params.put("lat", String.valueOf(location.getLatitude()));
            }
            CoreBus.getCoreService(SearchApi.class).searchShops(loadMode, params);
        }
    }

    /**
     *
     * @param requestType  请求方式
     * @param searchGoodsModel result
     * @param e 错误消息
     */
    @SubscribeEvent(eventClass = ISearchClient.class)
    public void onSearchGoodsInfo(int requestType, SearchGoodsModel searchGoodsModel, MarketError e) {
        // A response without a model leaves hasMore as it was.
        if (searchGoodsModel != null) {
            hasMore = searchGoodsModel.isHasmore();
        }
        // Only a failed load-more rolls the page back. Example: a failed request for page 3 sets
        // currentPage back to 2, so the next scroll asks for page 3 again.
        if (e != null && requestType == 1 && currentPage > 1) {
            currentPage--;
        }
        if (e == null && searchGoodsModel != null && searchGoodsModel.getGoods_list() != null && searchGoodsModel.getGoods_list().size() > 0){
            if (searchGoodsModel.getGoods_list() != null){
                ArrayList<SearchItem> datas = new ArrayList<SearchItem>();
                // Goods are laid out two per row: item i on the left and i+1 on the right when it
                // exists. Example: 5 goods give rows (0,1), (2,3) and (4), with no right item in
                // the last row.
                for (int i = 0;i< searchGoodsModel.getGoods_list().size();i = i+2){
                    SearchItem item = new SearchItem();
                    item.setType(2);
                    item.setLeftGoodsItem(searchGoodsModel.getGoods_list().get(i));
                    if (i+1 < searchGoodsModel.getGoods_list().size())
                        item.setRightGoodsItem(searchGoodsModel.getGoods_list().get(i+1));
                    datas.add(item);
                }

                // Load mode 0 replaces the list; any other mode appends to it.
                if (requestType == 0) {
                    updateData(MODE_REFRESH,datas, hasMore, true);
                } else {
                    updateData(MODE_LOAD_MORE,datas, hasMore, false);
                }
            }
            showStatus(3);
        } else if (e != null && searchGoodsModel == null && requestType != 1) {
            showStatus(2);
        } else if (requestType != 1) {
            showStatus(1);
        }

        // The footer is set on every response, including failures, from whatever hasMore now
        // holds.
        if (hasMore) {
            setFooterState(STATE_HIDE_LOADING);
        } else {
            setFooterState(STATE_SHOW_LAST_PAGE);
        }
        refreshListView.j();
    }

    /**
     *
     * @param requestType  请求方式
     * @param searchShopModel 线下店铺result
     * @param e 错误消息
     */
    @SubscribeEvent(eventClass = ISearchClient.class)
    public void onSearchShopInfo(int requestType, SearchShopModel searchShopModel, MarketError e) {
        if (searchShopModel != null) {
            hasMore = searchShopModel.isHasmore();
        }
        if (e != null && requestType == 1 && currentPage > 1) {
            currentPage--;
        }
        if (e == null && searchShopModel != null && searchShopModel.getList() != null && searchShopModel.getList().size() > 0){
            if (searchShopModel.getList() != null){
                ArrayList<SearchItem> datas = new ArrayList<SearchItem>();
                // Unlike goods, each shop gets its own row.
                for (int i = 0;i< searchShopModel.getList().size();i++){
                    SearchItem item = new SearchItem();
                    item.setType(1);
                    // The response's path is put in front of each avatar in place on the model,
                    // e.g. path "img/" and avatar "a.jpg" become "img/a.jpg".
                    searchShopModel.getList().get(i).setAvatar(searchShopModel.getPath() + searchShopModel.getList().get(i).getAvatar());
                    item.setShop(searchShopModel.getList().get(i));
                    datas.add(item);
                }

                if (requestType == 0) {
                    updateData(MODE_REFRESH,datas, hasMore, true);
                } else {
                    updateData(MODE_LOAD_MORE,datas, hasMore, false);
                }
            }
            showStatus(3);
        } else if (e != null && searchShopModel == null && requestType != 1) {
            showStatus(2);
        } else if (requestType != 1) {
            showStatus(1);
        }

        if (hasMore) {
            setFooterState(STATE_HIDE_LOADING);
        } else {
            setFooterState(STATE_SHOW_LAST_PAGE);
        }
        refreshListView.j();
    }

    @Override
    protected void loadData(int loadMode, int currentPage, String url, Class<?> clazz, String bizBusinessCode) {

    }

    /**
     *
     * @param keyword search key
     */
    public void searchWithType(int searchType, final String keyword){
        showStatus(4);
        this.searchType = searchType;
        this.keyword = keyword;
        if (location == null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestSearch(0);
                }
            }, 1500L);
        } else {
            requestSearch(0);
        }
    }

    private SearchAdapter adapter;
    @Override
    protected BaseListAdapter<SearchItem> createAdapter() {
        // Kept in a field so onDestroy can release it.
        adapter = new SearchAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null){
            adapter.release();
        }
    }
}
