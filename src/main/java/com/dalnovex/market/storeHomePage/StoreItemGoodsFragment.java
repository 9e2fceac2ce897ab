/*
 * Lists a store's goods in two columns under four sort buttons, with its own layout wrapping the
 * base recycler view. The first load sends order "1" for the store. A sort button resets paging
 * and reloads with its order_key, and an endless scroll listener triggers loadNextPage. Each next
 * page copies the last first-page parameters and adds pagesize and curpage. Replies of type 0
 * replace the list and replies of type 1 are added to it; a failed next page rolls the page number
 * back.
 */
package com.dalnovex.market.storeHomePage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.base.BaseRecyclerFragment;
import com.dalnovex.market.storeHomePage.adapter.GoodsAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;

import framework.http.MarketError;
import framework.widget.EndlessRecycleScrollListener;

import java.util.HashMap;

public class StoreItemGoodsFragment extends BaseRecyclerFragment<StoreGoodItem> implements View.OnClickListener, GoodsAdapter.OnGoodsClickListener{

    protected static final String TAG = StoreItemGoodsFragment.class.getSimpleName();

    private View rootView;
    /**
     * The LinearLayout inside this page's layout that receives the base class's recycler view.
     */
    private LinearLayout container;

    private String storeId;

    private EndlessRecycleScrollListener scrollListener;

    /**
     * One-based page number. loadFirstPage resets it to 1, loadNextPage raises it before sending,
     * and a failed next page lowers it again.
     */
    private int page = 1;
    /**
     * Sent only with next-page requests; the first-page request carries no page size.
     */
    private int pageSize = 20;

    public static Fragment newInstance(String storeId){
        StoreItemGoodsFragment fragment = new StoreItemGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            storeId = (String)bundle.get("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_store_goods_layout, container, false);
        this.container = (LinearLayout)this.rootView.findViewById(R.id.container);
        // The base view is created with rootView as its parent and then added to the inner
        // container.
        View view = super.onCreateView(inflater, (ViewGroup)this.rootView, savedInstanceState);
        this.container.addView(view);
        initViews(this.rootView);
        return this.rootView;
    }

    /**
     * Index 0 to 3 matches sortBtn01 to sortBtn04 and the selectIndex used by updateSortSelection.
     */
    private FrameLayout[] sortButtons = new FrameLayout[4];
    private TextView[] sortTexts = new TextView[4];
    private void initViews(View rootView){
        sortButtons[0]=(FrameLayout) rootView.findViewById(R.id.sortBtn01);
        sortButtons[1]=(FrameLayout) rootView.findViewById(R.id.sortBtn02);
        sortButtons[2]=(FrameLayout) rootView.findViewById(R.id.sortBtn03);
        sortButtons[3]=(FrameLayout) rootView.findViewById(R.id.sortBtn04);

        sortTexts[0]=(TextView) rootView.findViewById(R.id.txtSort01);
        sortTexts[1]=(TextView) rootView.findViewById(R.id.txtSort02);
        sortTexts[2]=(TextView) rootView.findViewById(R.id.txtSort03);
        sortTexts[3]=(TextView) rootView.findViewById(R.id.txtSort04);

        // Only the second sort button has an icon, and updateSortSelection changes only that one.
        sortIconImage = (ImageView)rootView.findViewById(R.id.imgSort02);

        // Loops over the sortTexts length to fill sortButtons; both arrays hold 4.
        for (int i=0;i<sortTexts.length;i++){
            sortButtons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.scrollListener = new EndlessRecycleScrollListener();
        this.scrollListener.setThreshold(2);
        this.scrollListener.setLoadMoreListener(new StoreItemGoodsLoadListener(this));
        // setOnScrollListener replaces any scroll listener already set on the recycler view.
        this.recyclerView.setOnScrollListener(this.scrollListener);

        HashMap<String,String> params = new HashMap<>();
        // The initial load sends order "1" without an order_key, unlike every sort button, and
        // highlights no button.
        params.put("order", "1");
        loadFirstPage(params);
    }

    /**
     * Does nothing without a store id. It adds store_id to the caller's map and keeps that map as
     * sortParams, so later pages repeat the same sort.
     */
    private void loadFirstPage(HashMap<String,String> params){
        if(storeId!=null){
            showStatus(4);
            this.page = 1;
            params.put("store_id", storeId);
            this.sortParams = params;
            // Type 0 makes the reply replace the list; loadNextPage passes the same -100 argument.
            CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreGoods(0, -100, params);
        }
    }

    /**
     * Replaced by each loadFirstPage call; the initial empty map is used only if a next page is
     * requested before any first page.
     */
    private HashMap<String, String> sortParams = new HashMap<>();

    /**
     * For example, after the second sort button has loaded page 1, this sends order "1", order_key
     * "2", store_id, pagesize "20" and curpage "2".
     */
    final void loadNextPage(){
        this.page++;
        // The next page keeps the store id and the sort of the first page.
        HashMap<String, String> params = new HashMap<>(sortParams);
        params.put("store_id", storeId);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(page));
        CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreGoods(1, -100, params);
    }

    /**
     * Updated from isHasmore on every successful reply.
     */
    boolean hasMore = true;

    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onStorePageItemGoods(int type, StorePageItemGoods goods, MarketError error){
        if(error==null && goods!=null){

            hasMore = goods.isHasmore();

            // A non-empty list goes to updateData, replacing the list when type is 0 and appending
            // to it otherwise.
            if(goods.getGoods_list()!=null && goods.getGoods_list().size()>0){

                updateData(type,goods.getGoods_list(),true, type == 0);
                showStatus(3);
            }
            else{
                // An empty first page shows status 1, while an empty later page leaves the list
                // unchanged.
                if(type == 0){
                    showStatus(1);
                }
            }
        }else if(error != null && goods==null){
            // A first-load error shows status 2.
            if(type == 0){
                showStatus(2);
            }else if(this.page > 1){
                // The failed page is requested again on the next scroll.
                this.page--;
            }
        }else{
            if(type == 0){
                showStatus(1);
            }
        }
    }

    private GoodsAdapter goodsAdapter;
    @Override
    protected BaseRecyclerAdapter<StoreGoodItem> createRecyclerAdapter() {
        // The adapter is kept in a field and reports goods clicks to onGoodsClick.
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setListener(this);
        return goodsAdapter;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Two-column grid.
        return new GridLayoutManager(getActivity(),2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        HashMap<String,String> params;
        // Button to order_key mapping: 1 to "1", 2 to "2", 3 to "4", 4 to "3". Each one restarts
        // from page 1 with a fresh map.
        switch (v.getId()) {
            case R.id.sortBtn01:
                updateSortSelection(0);
                params = new HashMap<>();
                params.put("order", "1");
                params.put("order_key", "1");
                loadFirstPage(params);
                break;
            case R.id.sortBtn02:
                updateSortSelection(1);
                params = new HashMap<>();
                params.put("order", "1");
                params.put("order_key", "2");
                loadFirstPage(params);
                break;
            case R.id.sortBtn03:
                updateSortSelection(2);
                params = new HashMap<>();
                params.put("order", "1");
                params.put("order_key", "4");
                loadFirstPage(params);
                break;
            case R.id.sortBtn04:
                updateSortSelection(3);
                params = new HashMap<>();
                params.put("order", "1");
                params.put("order_key", "3");
                loadFirstPage(params);
                break;
        }
    }

    private ImageView sortIconImage;
    private void updateSortSelection(int selectIndex){
        // Resets every label to grey and the icon to the neutral sort image before marking the
        // chosen one.
        for (int i=0;i<this.sortTexts.length;i++){
            this.sortTexts[i].setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }
        sortIconImage.setImageResource(R.drawable.icon_common_sort_all);
        // Only the second button shows the down arrow when chosen.
        if(selectIndex == 1){
            sortIconImage.setImageResource(R.drawable.icon_common_sort_down);
        }
        this.sortTexts[selectIndex].setTextColor(Color.rgb(0x64, 0xa3, 0x30));
    }

    @Override
    public void onGoodsClick(String goodsId){
        // Opens the detail page for the goods id reported by the adapter.
        IntentRouter.openDetailPage(getContext(),0,goodsId);
    }
}
