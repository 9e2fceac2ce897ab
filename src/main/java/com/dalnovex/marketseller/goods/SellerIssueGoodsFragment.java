/*
 * Shows the seller's listed goods in a pull-to-refresh list, loaded page by page through
 * SellerGoodsApi.getSellerIssueGoods, with replies delivered to onSellerIssueGoods. refreshGoods
 * and onRefresh request page 1 in mode 0, and loadNextPage requests the following page in mode 1.
 * currentPage is shared by all three and is stepped back by the reply handler when a next page
 * fails or comes back empty. Replies to taking goods offline, putting them online or deleting them
 * reload the list from page 1 when their code is 0.
 */
package com.dalnovex.marketseller.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoods.ISellerGoodsClient;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;
import com.dalnovex.marketseller.goods.adapter.IssueGoodsAdapter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class SellerIssueGoodsFragment extends BaseListFragment<SellerGoodsInfo.SellerGoodsItem>  implements View.OnClickListener{
    protected static final String TAG = SellerIssueGoodsFragment.class.getSimpleName();
    private View rootView;

    private EndlessListScrollListener pagingHelper;
    private IssueGoodsAdapter goodsAdapter;
    /**
     * One-based number of the last page requested. loadNextPage advances it before sending, so it
     * runs ahead of the list until the reply arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new SellerIssueGoodsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.refresh_listview));
        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagingHelper = new EndlessListScrollListener();
        // The helper gets a threshold of 2 and the load-more listener. It is then passed into
        // PauseOnScrollListener, which is installed as the ListView's single scroll listener.
        pagingHelper.setThreshold(2);
        pagingHelper.setOnLoadMoreListener(new IssueGoodsLoadListener(this));
        final ListView listView = (ListView) refreshListView.getRefreshableView();
        listView.setOnScrollListener(
                new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, pagingHelper));
        // The first load starts as soon as the view exists.
        refreshGoods();

    }

    private void setupViews() {

    }

    // mode 0: first page replaces the list, mode 1: next page is appended
    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onSellerIssueGoods(int mode, SellerGoodsInfo response,MarketError error) {
        // hasMore is taken from the reply's hasmore flag and passed on to updateData. For page 1,
        // an error with no reply shows status 2, while an empty list or an error that still
        // carries a reply shows status 1. For a next page, both failure paths undo the increment
        // from loadNextPage: page 3 is advanced to 4, the request fails, and the page returns to
        // 3, so the next load asks for 4 again.
        if(error== null && response != null && response.getGoods_list() != null && response.getGoods_list().size() > 0) {
            hasMore = response.isHasmore();
            if(mode == 0) {
                updateData(mode,response.getGoods_list(),hasMore, true);
            } else if (mode == 1) {
                updateData(mode,response.getGoods_list(),hasMore,false);
            }
            showStatus(3);
        }else if(error != null && response == null){
            if(mode == 0) {
                showStatus(2);
            } else if (mode == 1) {
                currentPage -= 1;
            }
        }else {
            // For mode 1, an empty page is not counted, so the next scroll requests it again.
            if(mode == 0)
                showStatus(1);
            else if (mode == 1)
                currentPage -= 1;
        }
        // Called on every path, after the status and page updates.
        refreshListView.j();
    }

    /**
     * 下架成功后刷新UI
     */
    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onOfflineGoods(BaseMsgEntity response, MarketError error) {
        // Success reloads from page 1 with status 4. A reply with a non-zero code shows the
        // server's message, and an error or a null reply shows a generic failure toast.
        if(error == null && response != null && response.getCode() == 0) {
            TipToast.showMessage("商品下架成功");
            refreshGoods();
        }else if(error == null && response != null) {
            TipToast.showMessage(response.getMessage());
        }
        else {
            TipToast.showMessage("下架失败");
        }
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onOnlineGoods(BaseMsgEntity response, MarketError error) {
        // Only code 0 is acted on, and it reloads page 1 without a toast.
        if(error == null && response != null && response.getCode() == 0) {
            refreshGoods();
        }
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onDeleteGoods(BaseMsgEntity response, MarketError error) {
        // Handled the same way as going offline: a successful delete reloads page 1, so the list
        // is rebuilt without the removed item.
        if(error == null && response != null && response.getCode() == 0) {
            TipToast.showMessage("商品删除成功");
            refreshGoods();
        } else if(error == null && response != null){
            TipToast.showMessage(response.getMessage());
        } else {
            TipToast.showMessage("商品删除失败");
        }
    }


    @Override
    protected void loadData(int mode, int page, String clientTag, Class<?> clazz, String tag) {

    }

    @Override
    protected BaseListAdapter<SellerGoodsInfo.SellerGoodsItem> createAdapter() {
        // The adapter is kept in goodsAdapter as well as being returned to the base list.
        goodsAdapter = new IssueGoodsAdapter(getActivity());
        return goodsAdapter;
    }

    /**
     * Differs from onRefresh only in calling showStatus(4) first. Both reset currentPage to 1 and
     * request mode 0, so the reply replaces the list rather than appending to it.
     */
    public void refreshGoods() {
        showStatus(4);
        currentPage = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(SellerGoodsApi.class)
                .getSellerIssueGoods(0, params);
    }

    @Override
    protected void onRefresh() {
        currentPage = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(SellerGoodsApi.class)
                .getSellerIssueGoods(0, params);
    }
    /**
     * The page is advanced before the request, so a failed or empty reply has to step it back,
     * which onSellerIssueGoods does for mode 1.
     */
    final void loadNextPage() {
        currentPage += 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(currentPage));
        params.put("pagesize", String.valueOf(pageSize));
        CoreBus.getCoreService(SellerGoodsApi.class)
                .getSellerIssueGoods(1, params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }

    }
}
