/*
 * Shows one store's recommended goods in a two-column grid below a banner header. Pages are
 * fetched through the CoreBus store home-page request service. newInstance puts the store id in
 * arguments, and onCreate reads it back. onViewCreated attaches an endless-scroll listener whose
 * StoreItemIndexLoadListener reads hasMore and calls loadNextPage. Requests use type 0 for the
 * first page and 1 for later pages. The subscribed handler onStorePageItemIndex fills the banner,
 * rolls back the page counter on a failed later page, passes goods to updateData and picks a
 * status view.
 */
package com.dalnovex.market.storeHomePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.storeHomePage.adapter.BannerAdapter;
import com.dalnovex.market.storeHomePage.adapter.GoodsAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.MarketError;
import framework.widget.EndlessRecycleScrollListener;

import java.util.HashMap;

public class StoreItemIndexFragment extends BaseRecyclerFragment<StoreGoodItem>
        implements GoodsAdapter.OnGoodsClickListener {
	protected final static String TAG = StoreItemIndexFragment.class.getSimpleName();
	@Override
	protected String getPageName() { return TAG; }

    /**
     * Page last requested. It is reset to 1 for the first load and raised before each later
     * request. A failed later request lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    private String storeId;
    private View rootView;
    private GoodsAdapter goodsAdapter;
    private EndlessRecycleScrollListener scrollListener;

    private FrameLayout bannerContainer;
    BannerAdapter bannerAdapter;

    /**
     * Set from each successful reply. Package-private so StoreItemIndexLoadListener can decide
     * whether to request another page.
     */
    boolean hasMore;
    private InfiniteBannerView bannerView;
    private View headerView;


    /**
     * The store id travels in arguments and is restored in onCreate. If it is null, loadFirstPage
     * sends nothing.
     */
    public static Fragment newInstance(String storeId) {
        StoreItemIndexFragment fragment = new StoreItemIndexFragment();
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.storeId = (String) args.get("storeId");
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
        // The scroll listener drives paging through StoreItemIndexLoadListener. The first page is
        // then requested directly.
        scrollListener = new EndlessRecycleScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setLoadMoreListener(new StoreItemIndexLoadListener(this));
        recyclerView.setOnScrollListener(scrollListener);
        loadFirstPage();
    }

    /**
     * With no store id, no request is sent and the status stays as it was. Otherwise it shows
     * status 4 and requests page 1 as type 0, e.g. store_id=s1, pagesize=10, curpage=1.
     */
    private void loadFirstPage() {
        if(storeId!=null){
            showStatus(4);
            page =1;
            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", storeId);
            params.put("pagesize", String.valueOf(pageSize));
            params.put("curpage",String.valueOf(page));
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreRecs(0, params);
        }
    }

    /**
     * Handles replies for both request types. Banners are updated from any reply carrying a banner
     * list, even one that also has an error. An empty list hides the banner container instead.
     */
    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onStorePageItemIndex(int requstType, StorePageItemIndex recStoreGoodList, MarketError error){
        if(recStoreGoodList != null && recStoreGoodList.getStore_info() != null
                && recStoreGoodList.getStore_info().getBanners()!= null){
            if(recStoreGoodList.getStore_info().getBanners().size() >0){
                bannerAdapter.setItems(recStoreGoodList.getStore_info().getBanners());
                bannerView.startAutoPlay();
            }else{
                bannerContainer.setVisibility(View.GONE);
            }

        }

        // Undoes loadNextPage's increment so the same page is asked for again. For example, page 3
        // failing drops back to 2, and the next scroll requests 3.
        if(requstType == 1 && error != null){
            page--;
        }
        // On success hasMore is taken from the reply. Non-empty goods go to updateData with the
        // last flag true only for the first page, then status 3 is shown. An empty first page
        // shows status 1, and an empty later page changes nothing.
        if(error == null && recStoreGoodList != null){
            hasMore = recStoreGoodList.isHasmore();
            if(recStoreGoodList.getRec_goods_list() != null && recStoreGoodList.getRec_goods_list().size()>0
                    ){
                updateData(requstType, recStoreGoodList.getRec_goods_list(), true, requstType == 0);
                showStatus(3);
            }else{
                if(requstType==0){
                    showStatus(1);
                }
            }
        }else if(error != null && recStoreGoodList == null){
            // An error with no data shows status 2 only for the first page. A failed later page
            // leaves the list as it is.
            if(requstType == 0)
                showStatus(2);
        }else{
            // This covers no error with no data, or an error that still carried data. Only the
            // first page shows status 1.
            if(requstType == 0)
                showStatus(1);
        }

    }
    /**
     * The counter is raised before the request, so it names the page in flight and the handler can
     * roll it back on failure. Type 1 marks the reply as a later page.
     */
    final void loadNextPage(){
        page++;
        HashMap<String, String> params =new HashMap<>();
        params.put("store_id",storeId);
        params.put("pagesize",String.valueOf(pageSize));
        params.put("curpage",String.valueOf(page));
        CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreRecs(1, params);

    }

    @Override
    protected BaseRecyclerAdapter<StoreGoodItem> createRecyclerAdapter() {
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setListener(this);
        return goodsAdapter;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so a two-column grid satisfies this return
     * type.
     */
    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets bannerView, bannerAdapter and bannerContainer, which the reply handler uses. They must
     * exist before the first reply with banners arrives.
     */
    @Override
    protected View createHeaderView() {
        headerView = layoutInflater.inflate(R.layout.header_store_page_index_layout, null);
        bannerView = (InfiniteBannerView) headerView.findViewById(R.id.banner_list);
        bannerAdapter = new BannerAdapter(getContext());
        bannerView.setListAdapter(bannerAdapter);
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.rl_banner);
        return headerView;
    }



    /**
     * Opens the detail page for the tapped goods id through IntentRouter, passing 0 as the second
     * argument.
     */
    @Override
    public void onGoodsClick(String goodsId) {
        IntentRouter.openDetailPage(getContext(), 0, goodsId );
    }
}
