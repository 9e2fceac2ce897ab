/*
 * Lists favourited offstore entries in pages. reloadFirstPage and onRefresh request page 1 of
 * member_favorites_offstore with tag 0, and loadNextPage requests the next page with tag 1.
 * onCollectOffstoreInfo applies the answer: it passes the reply's image path to the adapter,
 * replaces or appends items, and sets hasMore, the status view and the footer.
 * OffstorePagingListener triggers loadNextPage on scroll, and a successful cancel in
 * onCancelCollectResult reloads page 1.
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
import com.dalnovex.market.collect.adapter.OffstoreAdapter;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.collect.model.CollectOffstoreModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

/**
 * desc : 我的收藏-线下
 */
public class CollectOffstoreFragment extends BaseListFragment<CollectOffstoreModel.CollectOffstoreItem> {

    private static final String TAG = CollectOffstoreFragment.class.getSimpleName();
    /**
     * Set in createAdapter; the callbacks skip item and image-path updates while it is null.
     */
    private OffstoreAdapter adapter;
    /**
     * curpage value, starting at 1. It is raised before a next-page request and restored when that
     * request fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private EndlessListScrollListener scrollListener;
    private View rootView;

    public static Fragment newInstance() {
        return new CollectOffstoreFragment();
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
        // Scroll events reach the endless listener through the PauseOnScrollListener wrapper set
        // on the list.
        scrollListener.setOnLoadMoreListener(new OffstorePagingListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));
        reloadFirstPage();
    }

    @Override
    protected BaseListAdapter<CollectOffstoreModel.CollectOffstoreItem> createAdapter() {
        adapter = new OffstoreAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh resets to page 1 and uses tag 0 so the list is replaced; the status view
        // is left unchanged.
        currentPage = 1;
        // Defaults give ?mod=member_favorites_offstore&op=favorites_list&pagesize=10&curpage=1.
        String url = "?mod=member_favorites_offstore&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectOffstoreInfo(0, url);
    }

    final void loadNextPage() {
        // From page 1 this asks for curpage=2; a failure sends it back to 1 in the callback.
        currentPage += 1;
        String url = "?mod=member_favorites_offstore&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectOffstoreInfo(1, url);
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    private void reloadFirstPage() {
        showStatus(4);

        currentPage = 1;
        String url = "?mod=member_favorites_offstore&op=favorites_list&pagesize=" + pageSize + "&curpage=" + currentPage;
        CoreBus.getCoreService(CollectPresenter.class).loadCollectOffstoreInfo(0, url);
    }

    @Override
    protected void loadData(int currentPage, int pageSize, String url, Class<?> entityClass, String simpleName) {

    }

    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCollectOffstoreInfo(int tag, CollectOffstoreModel model, MarketError error) {
        // A null model leaves hasMore as it was, so the footer still reflects the last good reply.
        if (model != null) {
            hasMore = model.isHasmore();
        }
        // Only failed appends undo the page step; tag 0 requests always target page 1.
        if (tag == 1 && (error != null || model == null)) {
            currentPage--;
        }
        if ((error == null) && (model != null)) {
            if (adapter != null) {
                // The reply's image path is handed over on every successful reply, before the
                // items are set or appended.
                adapter.setImagePath(model.getImage_path());
                switch (tag) {
                    case 0:
                        adapter.setItems(model.getFavorites_list());
                        break;
                    case 1:
                        adapter.addItems(model.getFavorites_list());
                        break;
                }
            }
            // Success gives status 3. An error with no model gives 2, and a null model without an
            // error, or an error with a model, gives 1.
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
        // Whatever happened, the footer follows hasMore and the loading animation stops.
        refreshListView.stopLoadingAnimation();
    }

    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCancelCollectResult(BaseMsgEntity model, MarketError error) {
        // Error code 202 shows a toast and opens LoginActivity, and the final else adds another
        // toast because error is non-null.
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("");
            LoginActivity.start(getActivity());
        }
        if ((error == null) && (model != null)) {
            // Code 0 reloads from page 1 through reloadFirstPage; any other code, or a missing
            // model, only shows a toast.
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
