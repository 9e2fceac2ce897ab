/*
 * Lists the user's favourited goods page by page. reloadFirstPage and onRefresh ask
 * CollectPresenter for page 1 with tag 0, and loadNextPage asks for the following page with tag 1.
 * The reply arrives in onCollectGoodsInfo, which replaces or extends the adapter's items and sets
 * hasMore, the status view and the footer. GoodsPagingListener calls loadNextPage from the list's
 * scroll listener while hasMore holds. A successful cancel reported to onCancelCollectGoods
 * reloads page 1.
 */
package com.dalnovex.market.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.collect.adapter.GoodsAdapter2;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.collect.model.CollectGoodsModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

/**
 * desc : 我的收藏-商品
 */

public class CollectGoodsFragment extends BaseListFragment<CollectGoodsModel.CollectGoodsItem> {

    private static final String TAG = CollectGoodsFragment.class.getSimpleName();
    /**
     * Stored by createAdapter for the callbacks; while it is null, replies update only the status
     * and the footer.
     */
    private GoodsAdapter2 adapter;
    /**
     * Page sent as curpage, starting at 1. loadNextPage raises it first, and a failed append
     * lowers it again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private EndlessListScrollListener scrollListener;
    private int fragmentIndex;
    private View rootView;

    public static Fragment newInstance() {
        return new CollectGoodsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance sets no arguments, so fragmentIndex stays 0 unless a caller adds
        // 'fragment_index'; the value is only logged.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentIndex = arguments.getInt("fragment_index");
        }
        Logger.debug(TAG, "" + fragmentIndex);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial EndlessListScrollListener
        scrollListener = new EndlessListScrollListener();
        scrollListener.setThreshold(0);
        // The endless listener is handed to the list inside a PauseOnScrollListener, together with
        // the image loader, so it still gets scroll events.
        scrollListener.setOnLoadMoreListener(new GoodsPagingListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));
        reloadFirstPage();
    }

    @Override
    protected BaseListAdapter<CollectGoodsModel.CollectGoodsItem> createAdapter() {
        adapter = new GoodsAdapter2(getActivity());
        return adapter;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh restarts at page 1 with tag 0, but unlike reloadFirstPage it leaves the
        // status view alone.
        currentPage = 1;
        // With the defaults: ?mod=member_favorites&op=favorites_list&pagesize=10&curpage=1.
        String url = "?mod=member_favorites&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectGoodsInfo(0, url);
    }

    final void loadNextPage() {
        // For example, page 2 becomes 3. If that request fails, the callback sets it back to 2, so
        // the next scroll asks for page 3 again.
        currentPage += 1;
        String url = "?mod=member_favorites&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectGoodsInfo(1, url);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    private void reloadFirstPage() {
        showStatus(4);

        currentPage = 1;
        String url = "?mod=member_favorites&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectGoodsInfo(0, url);
    }

    @Override
    protected void loadData(int currentPage, int pageSize, String url, Class<?> entityClass, String simpleName) {

    }

    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCollectGoodsInfo(int tag, CollectGoodsModel model, MarketError error) {
        // hasMore only changes when a model arrives; after a failure the old value still drives
        // the footer.
        if (model != null) {
            hasMore = model.isHasmore();
        }
        // Only a failed append (tag 1) gives back the page that loadNextPage took; tag 0 requests
        // always ask for page 1.
        if (tag == 1 && (error != null || model == null)) {
            currentPage--;
        }
        // Tag 0 replaces the items and tag 1 appends to them. Success sets status 3, an error
        // without a model sets 2, and the mixed cases (no error but no model, or an error with a
        // model) set 1.
        if ((error == null) && (model != null)) {
            if (adapter != null) {
                switch (tag) {
                    case 0:
                        adapter.setItems(model.getFavorites_list());
                        break;
                    case 1:
                        adapter.addItems(model.getFavorites_list());
                        break;
                }
            }
            showStatus(3);
        } else if (error != null && model == null) {
            showStatus(2);
        } else {
            showStatus(1);
        }
        if (hasMore) {
            setFooterState(STATE_HIDE_LOADING);
        } else {
            setFooterState(STATE_SHOW_LAST_PAGE);
        }
        // The loading animation is stopped on every path, whether refresh or append.
        refreshListView.stopLoadingAnimation();
    }

    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCancelCollectGoods(BaseMsgEntity model, String goods_id, MarketError error) {
        // Code 202 opens LoginActivity; because error is set, the else branch below also shows a
        // toast.
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("");
            LoginActivity.start(getActivity());
        }
        if ((error == null) && (model != null)) {
            // Only code 0 reloads page 1, so the list is fetched afresh; other codes or a missing
            // model just show a toast.
            if (model.getCode() == 0) {
                TipToast.showMessage("");
                reloadFirstPage();
            } else {
                TipToast.showMessage("");
            }
        } else {
            TipToast.showMessage("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
