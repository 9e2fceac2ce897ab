/*
 * Full goods list of one store, shown as a two-column grid under four sort buttons. The list view
 * comes from the BaseRecyclerFragment superclass and is placed inside this fragment's own layout.
 * The first view creation and each sort click go through requestGoods, which starts again at page
 * 1 and remembers the request in sortParam. Scrolling near the end calls onReloadRequested, which
 * copies that request and adds the next page number. Both answers return through
 * onSellerStorePageItemGoods, told apart by request type 0 or 1.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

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
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageClient;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;
import com.dalnovex.marketseller.launcher.ActivityRouter;

import framework.http.MarketError;
import framework.widget.EndlessRecycleScrollListener;

import java.util.HashMap;

/**
 * 店铺商品列表
 */
public class SellerStoreItemAllGoodsFragment extends BaseRecyclerFragment<StoreGoodItem> implements View.OnClickListener, GoodsAdapter.OnGoodsClickListener {
    protected static final String TAG = SellerStoreItemAllGoodsFragment.class.getSimpleName();
    private String storeId;
    private View rootView;

    private LinearLayout container;

    private GoodsAdapter goodsAdapter;

    private EndlessRecycleScrollListener scrollListener;

    /**
     * Page last asked for; reset to 1 by requestGoods and advanced by onReloadRequested.
     */
    private int page = 1;
    private int pageSize = 20;
    /** The request of the sort shown, which later pages repeat. */
    private HashMap<String, String> sortParam;

    /**
     * Four sort buttons and their labels, paired by index; that index is also what highlightSort
     * receives.
     */
    private FrameLayout[] sortButtons = new FrameLayout[4];
    private TextView[] sortTexts = new TextView[4];
    private ImageView sortIcon;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(String id) {
        Fragment fragment = new SellerStoreItemAllGoodsFragment();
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

        rootView = inflater.inflate(R.layout.fragment_store_goods_layout, container, false);
        this.container = (LinearLayout) rootView.findViewById(R.id.container);
        // The base class builds the list view, which is added into this layout's container so the
        // list and the sort buttons share one view tree.
        this.container.addView(super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState));

        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        sortButtons[0] = (FrameLayout) rootView.findViewById(R.id.sortBtn01);
        sortButtons[1] = (FrameLayout) rootView.findViewById(R.id.sortBtn02);
        sortButtons[2] = (FrameLayout) rootView.findViewById(R.id.sortBtn03);
        sortButtons[3] = (FrameLayout) rootView.findViewById(R.id.sortBtn04);

        sortTexts[0] = (TextView) rootView.findViewById(R.id.txtSort01);
        sortTexts[1] = (TextView) rootView.findViewById(R.id.txtSort02);
        sortTexts[2] = (TextView) rootView.findViewById(R.id.txtSort03);
        sortTexts[3] = (TextView) rootView.findViewById(R.id.txtSort04);

        sortIcon = (ImageView) rootView.findViewById(R.id.imgSort02);

        for (int i = 0; i < sortTexts.length; i++) {
            sortButtons[i].setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollListener = new EndlessRecycleScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setLoadMoreListener(new AllGoodsScrollListener(this));
        recyclerView.setOnScrollListener(scrollListener);

        // The first load sends order 1 with no order_key, and no sort label is highlighted yet.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("order", "1");
        requestGoods(param);
    }

    private void requestGoods(HashMap<String, String> param) {
        if (null != storeId) {
            showStatus(4);
            page = 1;
            param.put("store_id", storeId);
            // The map itself is kept, store id included, so later pages repeat exactly this sort;
            // a null storeId sends nothing and leaves sortParam and page unchanged.
            sortParam = param;
            // Type 0 marks a first page; unlike later pages, it carries no curpage or pagesize.
            CoreBus.getCoreService(ISellerStoreHomePageRequest.class).requestStoreGoods(0, -100, param);
        }
    }

    /** The next page of the goods in the sort last asked for, added below. */
    final void onReloadRequested() {
        page++;
        // Copying keeps sortParam free of paging keys; after sortBtn02 it holds order=1,
        // order_key=2 and store_id, and the first scroll sends that plus curpage=2 and
        // pagesize=20. requestGoods must have set sortParam before this runs.
        HashMap<String, String> param = new HashMap<String, String>(sortParam);
        param.put("curpage", String.valueOf(page));
        param.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(ISellerStoreHomePageRequest.class).requestStoreGoods(1, -100, param);
    }

    @SubscribeEvent(eventClass = ISellerStoreHomePageClient.class)
    public void onSellerStorePageItemGoods(int requestType, StorePageItemGoods goods, MarketError error) {
        // Only a non-empty list updates hasMore and the data; the last updateData argument is true
        // for a first page and false for a later one.
        if (null == error && null != goods && null != goods.getGoods_list() && goods.getGoods_list().size() > 0) {
            hasMore = goods.isHasmore();
            if (requestType == 0) {
                updateData(requestType, goods.getGoods_list(), true, true);
            } else if (requestType == 1) {
                updateData(requestType, goods.getGoods_list(), true, false);
            }
            showStatus(3);
        } else if (null != error && null == goods) {
            if (requestType == 0) {
                showStatus(2);
            }
        } else {
            // Everything else, such as an empty list or an error that still carries a body, shows
            // status 1 on a first page and is ignored for later pages.
            if (requestType == 0) {
                showStatus(1);
            }
        }
    }


    @Override
    protected BaseRecyclerAdapter<StoreGoodItem> createRecyclerAdapter() {
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setListener(this);
        return goodsAdapter;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Two columns; GridLayoutManager extends LinearLayoutManager, so it fits the return type
        // the base class expects.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each button builds a fresh request with order 1 and its own order_key; the third and
        // fourth buttons send keys 4 and 3 respectively.
        HashMap<String, String> param = new HashMap<String, String>();
        switch (view.getId()) {
            case R.id.sortBtn01:
                highlightSort(0);
                param.put("order", "1");
                param.put("order_key", "1");
                requestGoods(param);
                break;
            case R.id.sortBtn02:
                highlightSort(1);
                param.put("order", "1");
                param.put("order_key", "2");
                requestGoods(param);
                break;
            case R.id.sortBtn03:
                highlightSort(2);
                param.put("order", "1");
                param.put("order_key", "4");
                requestGoods(param);
                break;
            case R.id.sortBtn04:
                highlightSort(3);
                param.put("order", "1");
                param.put("order_key", "3");
                requestGoods(param);
                break;
        }
    }

    /**
     * Resets all four labels to grey and the sort icon to its neutral image, then colours the
     * chosen label green; only index 1 turns the icon to the down image, since sortIcon is
     * imgSort02.
     */
    private void highlightSort(int index) {
        for (int i = 0; i < sortTexts.length; i++) {
            sortTexts[i].setTextColor(Color.rgb(51, 51, 51));
        }
        sortIcon.setImageResource(R.drawable.icon_common_sort_all);
        if (index == 1) {
            sortIcon.setImageResource(R.drawable.icon_common_sort_down);
        }
        sortTexts[index].setTextColor(Color.rgb(100, 163, 48));
    }

    @Override
    public void onGoodsClick(String goods_id) {
        ActivityRouter.open(getContext(), 0, goods_id);
    }

}
