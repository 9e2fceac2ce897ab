/*
 * Shows one goods item's evaluations as a paged list, filtered by five title tabs, with the goods
 * id taken from the fragment arguments. Each request goes through GoodsDetailService with
 * requestType 0 for a first page and 1 for a following page. Answers come back through the
 * onGoodsEvalInfo subscription, which passes them to updateData and switches the status view. The
 * request methods and the callback share curPage, evalType and hasMore. Picking a tab stores its
 * type and restarts from page 1.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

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

public class StockGoodsEvaFragment extends BaseListFragment<GoodsEvalInfo.GoodsEvalItem>{
    private static final String TAG = StockGoodsEvaFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Arguments are attached only when options is non-null; without them goodsId stays null and
     * loading shows status 1 instead of sending a request.
     */
    public static Fragment newInstance(Bundle options) {
        StockGoodsEvaFragment attachment = new StockGoodsEvaFragment();
        if (options != null) {
            attachment.setArguments(options);
        }
        return attachment;
    }

    private View rootView;
    private GoodsEvaAdapter adapter;

    private String goodsId;//商品Id
    private int evalType = 0;//评价类型
    private int curPage = 1;//当前页
    private int pageSize = 10;//每页显示数量

    XCFlowLayout titleContainer;
    /**
     * Tab views are indexed 0 to 4, and the tapped index becomes evalType, so the array size
     * bounds the types that can be requested.
     */
    private TextView[] titleViews = new TextView[5];

    private EndlessAbsListScrollListener scrollPager;
    /**
     * Set from the response's hasmore flag when a page has items, and cleared when a first page
     * fails or a page comes back empty.
     */
    boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle options = getArguments();
        if(options != null) {
            goodsId = options.getString("goodsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list built by the base class is placed inside this layout's fl_container frame, not
        // returned directly.
        rootView = inflater.inflate(R.layout.fragment_goods_detail_eval_layout, container, false);
        FrameLayout parent = (FrameLayout)rootView.findViewById(R.id.fl_container);
        View content = super.onCreateView(inflater, (ViewGroup)rootView, savedInstanceState);
        parent.addView(content);
        // initViews looks up views in rootView, so it must run after inflation.
        initViews();
        return rootView;
    }


    private void initViews(){
        titleContainer = (XCFlowLayout)rootView.findViewById(R.id.xcf_eval_title_container);
        titleViews[0] = (TextView)rootView.findViewById(R.id.txt_eval_title01);
        titleViews[1] = (TextView)rootView.findViewById(R.id.txt_eval_title02);
        titleViews[2] = (TextView)rootView.findViewById(R.id.txt_eval_title03);
        titleViews[3] = (TextView)rootView.findViewById(R.id.txt_eval_title04);
        titleViews[4] = (TextView)rootView.findViewById(R.id.txt_eval_title05);
        for(int n = 0;n<titleViews.length;n++){
            // Each listener is given this fragment and its own tab index n.
            titleViews[n].setOnClickListener(new StockGoodsEvaItemClickListener(this,n));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollPager = new EndlessAbsListScrollListener();
        scrollPager.setThreshold(2);
        scrollPager.setNotifyPosition(true);
        // The load-more callback goes to a StockGoodsEvaRefreshListener holding this fragment.
        scrollPager.setOnLoadMoreListener(new StockGoodsEvaRefreshListener(this));
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);//设置为不可下拉刷新
        ((ListView)refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollPager));
        // The first load starts only after the paging listener is in place.
        loadEvalList();
    }




    @Override
    protected void loadData(int offset, int count, String key, Class<?> classz, String tag) {

    }



    private void loadEvalList(){
        // Without a goods id no request is sent and status 1 is shown.
        if(goodsId==null){
            showStatus(1);
        }else{
            curPage = 1;
            showStatus(4);
            // With pageSize 10, page 1, type 2 and id g this builds
            // "&pagesize=10&curpage=1&type=2&goods_id=g".
            String data = "&pagesize="+pageSize+"&curpage="+curPage+"&type="+evalType+"&goods_id="+goodsId;
            CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(0, data, goodsId);
        }
    }

    @Override
    protected void onRefresh() {
        //暂不执行下拉刷新。
    }


    final void loadNextPage(){
        // The page number advances before the request and is stepped back if that page fails.
        curPage++;
        String data = "&pagesize="+pageSize+"&curpage="+curPage+"&type="+evalType+"&goods_id="+goodsId;
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(1, data, goodsId);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    /**
     * Repeats the first-page request of loadEvalList without its null check on goodsId.
     */
    @Override
    protected void onStatusShown() {
        showStatus(4);
        curPage = 1;
        String data = "&pagesize="+pageSize+"&curpage="+curPage+"&type="+evalType+"&goods_id="+goodsId;
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsEval(0, data, goodsId);
    }
    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onGoodsEvalInfo(int requestType,GoodsEvalInfo goodsEvalInfo,String goodsId,MarketError error){
        // Events for other goods are ignored, and if goodsId is null every event is ignored.
        if(this.goodsId!=null&&this.goodsId.equals(goodsId)){
            // Only a non-empty list counts as data; an empty page or a failed first page ends
            // paging, while a failed later page can be requested again.
            if(error==null&&goodsEvalInfo!=null&&goodsEvalInfo.getGoods_eval_list()!=null&&goodsEvalInfo.getGoods_eval_list().size()>0){
                hasMore = goodsEvalInfo.isHasmore();
                if(requestType==0){
                    // A first page passes true as the last updateData flag and a later page passes
                    // false.
                    updateData(requestType,goodsEvalInfo.getGoods_eval_list(),true,true);
                }else if(requestType==1){
                    updateData(requestType,goodsEvalInfo.getGoods_eval_list(),true,false);
                }
                showStatus(3);
            }else if(error!=null&&goodsEvalInfo==null){
                if(requestType==0){
                    hasMore = false;
                    showStatus(2);
                }else if(requestType==1){
                    curPage--;
                }
            }else{
                // Reached by an empty list, or by an error that still carries an info object.
                hasMore = false;
                if(requestType==0){
                    showStatus(1);
                }
            }
            // Runs for every response that matches this goods id, whichever branch it took.
            refreshListView.stopLoadingAnimation();
        }
    }

    @Override
    protected BaseListAdapter<GoodsEvalInfo.GoodsEvalItem> createAdapter() {
        adapter = new GoodsEvaAdapter(getActivity());
        return adapter;
    }

    @Override
    protected boolean isItemClickEnabled() {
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
     * Indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException before evalType changes.
     */
    void selectTitle(int index){
        for(int n = 0;n<titleViews.length;n++){
            // All tabs are reset first so that only the chosen tab keeps the selected background.
            titleViews[n].setBackgroundResource(R.drawable.goods_detail_eval_title_normal_drawable);
        }
        titleViews[index].setBackgroundResource(R.drawable.goods_detail_eval_title_selected_drawable);
        evalType = index;
        loadEvalList();
    }


}
