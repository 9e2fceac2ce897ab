/*
 * Shows a product's evaluations in a paged list, filtered by five title tabs. The goods id comes
 * from the fragment arguments. Each request is sent through GoodsDetailService as a query string
 * built from pageSize, pageIndex, evalType and goodsId. Results come back asynchronously through
 * the subscribed onGoodsEvalInfo, which reads the mode it was sent with: 0 for a first page, 1 for
 * a following page. Scrolling near the end triggers loadNextPage while hasMoreEvals is true, and
 * tapping a tab switches evalType and starts again from page 1.
 */
package com.dalnovex.market.goodsDetsil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.goodsDetsil.adapter.GoodsEvaAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.XCFlowLayout;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.goodsDetail.GoodsDetailService;
import com.dalnovex.marketcore.goodsDetail.IGoodsDetailClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsEvalInfo;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessAbsListScrollListener;

/**
 * 评价界面
 */
public class GoodsEvaFragment extends BaseListFragment<GoodsEvalInfo.GoodsEvalItem> {

    private static final String TAG = GoodsEvaFragment.class.getSimpleName();
    private GoodsEvaAdapter evalAdapter;
    /**
     * Set only from a non-empty response's hasmore flag, so it keeps the last page's answer until
     * new items arrive.
     */
    boolean hasMoreEvals;
    XCFlowLayout titleContainer;
    private String goodsId;//获得商品Id

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Arguments are attached only for a non-null bundle; without a "goodsId" entry, loadFirstPage
     * shows status 1 and sends nothing.
     */
    public static Fragment newInstance(Bundle bundle) {
        GoodsEvaFragment f = new GoodsEvaFragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    private EndlessAbsListScrollListener scrollHelper;
    /**
     * Index of the selected title tab, from 0 to 4, sent as the type parameter.
     */
    private int evalType = 0;

    /**
     * The page counter starts at 1. First-page loads reset it to 1, and loadNextPage raises it
     * before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Filled in initTitleViews; a view's array index is also the evalType it selects.
     */
    private TextView[] titleViews = new TextView[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");//取到商品Id
        }

    }

    private View rootView;//定义View对象

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail_eval_layout, container, false);
        FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.fl_container);
        // The base class builds the list view with rootView as its parent, and that view is then
        // placed inside fl_container of this layout.
        View view = super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState);
        fl.addView(view);
        // Must run after rootView is assigned, because every lookup goes through it.
        initTitleViews();
        return rootView;
    }


    private void initTitleViews() {
        titleContainer = (XCFlowLayout) rootView.findViewById(R.id.xcf_eval_title_container);
        titleViews[0] = (TextView) rootView.findViewById(R.id.txt_eval_title01);
        titleViews[1] = (TextView) rootView.findViewById(R.id.txt_eval_title02);
        titleViews[2] = (TextView) rootView.findViewById(R.id.txt_eval_title03);
        titleViews[3] = (TextView) rootView.findViewById(R.id.txt_eval_title04);
        titleViews[4] = (TextView) rootView.findViewById(R.id.txt_eval_title05);
        for (int i = 0; i < titleViews.length; i++) {
            // Each listener keeps its own index, so tapping tab i calls selectTitle(i).
            titleViews[i].setOnClickListener(new EvaPageClickListener(i));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollHelper = new EndlessAbsListScrollListener();
        scrollHelper.setThreshold(2);
        scrollHelper.setNotifyPosition(true);
        scrollHelper.setOnLoadMoreListener(new com.dalnovex.market.goodsDetsil.EvaPagingCallback(this));
        // Pull-to-refresh is turned off; further pages load only through the scroll listener.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollHelper));
        // The first request is sent only once the views exist, since the response handler uses
        // refreshListView.
        loadFirstPage();
    }

    @Override
    protected void loadData(int mode, int pageIndex, String pageToken, Class<?> modelClass, String key) {
    }

    private void loadFirstPage() {
        if (goodsId == null) {
            showStatus(1);
            return;
        }

        pageIndex = 1;
        showStatus(4);

        // For example, type 2 and goods id "abc" give
        // "&pagesize=10&curpage=1&type=2&goods_id=abc".
        String url = "&pagesize=" + pageSize + "&curpage=" + pageIndex + "&type=" + evalType + "&goods_id=" + goodsId;
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(0, url, goodsId);
    }


    @Override
    protected void onRefresh() {
    }

    final void loadNextPage() {
        // The page is raised before the request. On a network error the handler lowers it again,
        // so the next load asks for the same page.
        pageIndex++;
        String url = "&pagesize=" + pageSize + "&curpage=" + pageIndex + "&type=" + evalType + "&goods_id=" + goodsId;
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(1, url, goodsId);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    protected void onStatusShown() {
        // Sends the same first-page request as loadFirstPage for the current evalType, but without
        // the null goodsId check.
        showStatus(4);
        this.pageIndex = 1;
        String url = "&pagesize=" + pageSize + "&curpage=" + pageIndex + "&type=" + evalType + "&goods_id=" + goodsId;
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(0, url, goodsId);
    }

    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onGoodsEvalInfo(int mode, GoodsEvalInfo model, String goodsId, MarketError err) {
        // Responses for any other goods id are ignored entirely, including the loading animation.
        if (this.goodsId != null && this.goodsId.equals(goodsId)) {
            if (err == null && model != null && model.getGoods_eval_list() != null && model.getGoods_eval_list().size() > 0) {
                // hasMoreEvals changes only on a non-empty response, and EvaPagingCallback stops
                // requesting pages once it is false.
                hasMoreEvals = model.isHasmore();
                if (mode == 0) {
                    updateData(mode, model.getGoods_eval_list(), true, true);
                } else if (mode == 1) {
                    updateData(mode, model.getGoods_eval_list(), true, false);
                }
                showStatus(3);
            } else if (err != null && model == null) {//网络错误
                if (mode == 0) {
                    showStatus(2);
                } else if (mode == 1) {
                    pageIndex--;
                }
            } else {//数据为0
                if (mode == 0) {
                    showStatus(1);
                }
            }
            refreshListView.stopLoadingAnimation();
        }
    }

    @Override
    protected BaseListAdapter<GoodsEvalInfo.GoodsEvalItem> createAdapter() {
        // The adapter is kept in a field as well as handed to the base class.
        evalAdapter = new GoodsEvaAdapter(getActivity());
        return evalAdapter;
    }

    @Override
    protected boolean isItemClickEnabled() {//设置listView里面的item可以被点击
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 评价标题的点击
     */
    class EvaPageClickListener implements View.OnClickListener {

        int index;

        EvaPageClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            selectTitle(index);
        }
    }

    /**
     * 加载更多的回调
     */
    class EvaPagingCallback {
        // Keep track of the last notification for loading
        // To avoid issues due to multiple notifications at once
        private int prevLoadNotification = -1;
        GoodsEvaFragment fragment;

        EvaPagingCallback(GoodsEvaFragment frg) {
            fragment = frg;
        }

        /**
         * Returns early when the page changed or there is nothing more to load. Otherwise it
         * requests at most one page per distinct lastItemPosition: two notifications at position
         * 19 send one request.
         */
        public void onLoadMore(int currentPage, int lastItemPosition, boolean pageChanged) {
            if (pageChanged || !hasMoreEvals) {
                return;
            }
            if (prevLoadNotification != lastItemPosition) {
                prevLoadNotification = lastItemPosition;
                fragment.loadNextPage();
            }
        }
    }

    /**
     * Clears every tab's background before highlighting the chosen one, so exactly one tab looks
     * selected. tagIndex must be 0 to 4, and even the already selected tab reloads page 1.
     */
    void selectTitle(int tagIndex) {
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setBackgroundResource(R.drawable.goods_detail_eval_title_normal_drawable);
        }
        titleViews[tagIndex].setBackgroundResource(R.drawable.goods_detail_eval_title_selected_drawable);
        this.evalType = tagIndex;
        loadFirstPage();
    }
}
