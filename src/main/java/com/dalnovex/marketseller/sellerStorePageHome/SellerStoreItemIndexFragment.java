/*
 * Recommended-goods tab of the seller store page: a two-column grid of goods with a banner
 * carousel as the list header. onViewCreated installs an endless-scroll listener and requests page
 * 1 of 10 items, and loadNextPage requests the pages after it. Both answers arrive through
 * onSellerStorePageItemIndex. It refreshes the banners whenever the response carries any and
 * updates the goods list, using request type 0 or 1 to tell a first page from a later one.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.storeHomePage.adapter.BannerAdapter;
import com.dalnovex.market.storeHomePage.adapter.GoodsAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageClient;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;
import com.dalnovex.marketseller.launcher.ActivityRouter;

import framework.http.MarketError;
import framework.widget.EndlessRecycleScrollListener;

import java.util.HashMap;

/**
 * 店铺首页
 */
public class SellerStoreItemIndexFragment extends BaseRecyclerFragment<StoreGoodItem> implements GoodsAdapter.OnGoodsClickListener {
    protected static final String TAG = SellerStoreItemIndexFragment.class.getSimpleName();
    private View rootView;
    private String storeId;

    private GoodsAdapter goodsAdapter;

    private View headerView;
    private InfiniteBannerView bannerView;
    BannerAdapter bannerAdapter;


    /**
     * More-pages flag from the latest non-empty response.
     */
    boolean indexHasMore;
    private EndlessRecycleScrollListener scrollListener;
    private int page = 1;
    /**
     * Ten items per page, sent with every request.
     */
    private int pageSize = 10;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(String id) {
        Fragment fragment = new SellerStoreItemIndexFragment();
        Bundle args = new Bundle();
        args.putString("storeId", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            storeId = (String) arguments.get("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No layout of its own; the base class view is returned unchanged.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollListener = new EndlessRecycleScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setLoadMoreListener(new IndexScrollListener(this));
        recyclerView.setOnScrollListener(scrollListener);

        requestIndex();

    }

    private void requestIndex() {
        if (null != storeId) {
            showStatus(4);
            // Resets paging so a reload starts over at curpage 1; a null storeId sends nothing and
            // leaves the status unchanged.
            page = 1;
            HashMap<String, String> param = new HashMap<>();
            param.put("store_id", storeId);
            param.put("pagesize", String.valueOf(pageSize));
            param.put("curpage", String.valueOf(page));
            CoreBus.getCoreService(ISellerStoreHomePageRequest.class).requestStoreRecs(0, param);
        }
    }


    @SubscribeEvent(eventClass = ISellerStoreHomePageClient.class)
    public void onSellerStorePageItemIndex(int requestType, StorePageItemIndex storePageItemIndex, MarketError error) {
        // Banners are handled before the error check and on any response that carries them, later
        // pages included; an empty or missing list keeps the current banners and does not start
        // autoplay. bannerAdapter is created in createHeaderView, which must have run before this
        // callback.
        if (null != storePageItemIndex && null != storePageItemIndex.getStore_info() && null != storePageItemIndex.getStore_info().getBanners() && storePageItemIndex.getStore_info().getBanners().size() > 0) {
            bannerAdapter.setItems(storePageItemIndex.getStore_info().getBanners());
            bannerView.startAutoPlay();
        }
        // Goods are applied only when the list is non-empty; type 0 passes true and type 1 false
        // as the last updateData argument.
        if (null == error && null != storePageItemIndex && null != storePageItemIndex.getRec_goods_list() && storePageItemIndex.getRec_goods_list().size() > 0) {
            indexHasMore = storePageItemIndex.isHasmore();
            if (requestType == 0) {
                updateData(requestType, storePageItemIndex.getRec_goods_list(), true, true);

            } else if (requestType == 1) {
                updateData(requestType, storePageItemIndex.getRec_goods_list(), true, false);
            }
            showStatus(3);
        } else if (null != error && null == storePageItemIndex) {
            if (requestType == 0) {
                showStatus(2);
            }
        } else {
            // An empty list, or an error that still has a body, shows status 1 on a first page;
            // later pages are left as they are.
            if (requestType == 0) {
                showStatus(1);
            }
        }

    }

    /**
     * 加载更多
     */
    final void loadNextPage() {
        // Page is advanced before sending, so after requestIndex the calls ask for curpage 2, 3
        // and so on, 10 items each, with request type 1.
        page++;
        HashMap<String, String> param = new HashMap<>();
        param.put("store_id", storeId);
        param.put("pagesize", String.valueOf(pageSize));
        param.put("curpage", String.valueOf(page));
        CoreBus.getCoreService(ISellerStoreHomePageRequest.class).requestStoreRecs(1, param);
    }


    @Override
    protected BaseRecyclerAdapter<StoreGoodItem> createRecyclerAdapter() {
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setListener(this);
        return goodsAdapter;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        // Inflated without a parent and returned to the base class as the list header; the banner
        // view and its adapter are created here, so the adapter exists once the header is built.
        headerView = layoutInflater.inflate(R.layout.header_store_page_index_layout, null);
        bannerView = (InfiniteBannerView) headerView.findViewById(R.id.banner_list);
        bannerAdapter = new BannerAdapter(getContext());
        bannerView.setListAdapter(bannerAdapter);
        return headerView;
    }

    @Override
    public void onGoodsClick(String goods_id) {
        ActivityRouter.open(getContext(), 0, goods_id);
    }

}
