/*
 * Shows the user's coupons in a list. onViewCreated sets up scrolling and sends a load request
 * through CoreBus. The result comes back through onMyCouponList, which is subscribed to
 * ICouponsClient events; it fills the adapter, sets the status view and updates the footer.
 * Pull-to-refresh is disabled, and the retry path from the status view sends the same request
 * again.
 */
package com.dalnovex.market.coupons;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.coupons.adapter.MyCouponsAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.coupons.ICouponsClient;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.coupons.model.MyCouponItem;
import com.dalnovex.marketcore.coupons.model.MyCouponModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class MyCouponsFragment extends BaseListFragment<MyCouponItem> {
    private static final String TAG = MyCouponsFragment.class.getSimpleName();
    private View rootView;
    private EndlessListScrollListener loadMoreHelper;
    private ProgressDialog progressDialog;
    private MyCouponsAdapter adapter;
    /**
     * LoadMoreListener reads this flag to decide whether loadMore runs and which footer to show.
     * onMyCouponList sets it to false on each result.
     */
    boolean loadingMore;
    private int page = 1;
    private int pageSize = 10;

    public MyCouponsFragment() {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            ;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadMoreHelper = new EndlessListScrollListener();
        this.loadMoreHelper.setThreshold(0);
        this.loadMoreHelper.setOnLoadMoreListener(new LoadMoreListener(this));
        this.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView)this.refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, this.loadMoreHelper));
        // requestMyCoupons sets status 4 before it sends the first request.
        this.requestMyCoupons();
    }

    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    /**
     * Coupons are requested through requestMyCoupons instead, so this base-class hook does
     * nothing.
     */
    @Override
    protected void loadData(int page, int pageSize, String orderBy, Class<?> returnType, String url) {
    }

    @Override
    protected BaseListAdapter<MyCouponItem> createAdapter() {
        this.adapter = new MyCouponsAdapter(this.getActivity());
        return this.adapter;
    }

    /**
     * actionId is never checked, so any coupon-list result replaces the adapter's items.
     */
    @SubscribeEvent(
            eventClass = ICouponsClient.class
    )
    public void onMyCouponList(int actionId, MyCouponModel list, MarketError error) {
        if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.loadingMore = false;

        // There are three outcomes. A model with a voucher list shows that list with status 3. An
        // error with no model shows status 2. Anything else, such as a model without a list or an
        // error that comes with a model, shows status 1.
        if(error == null && list != null && list.getVoucher_list() != null) {
            this.adapter.setItems(list.getVoucher_list());
            this.showStatus(3);
        } else if(error != null && list == null) {
            this.showStatus(2);
        } else {
            this.showStatus(1);
        }


        if(this.loadingMore) {
            this.setFooterState(STATE_HIDE_LOADING);
        } else {
            this.setFooterState(STATE_SHOW_LAST_PAGE);
        }
        refreshListView.j();
    }

    /**
     * Retry path from the status view: it shows status 4 and sends the same request again.
     */
    @Override
    protected void onStatusShown() {
        this.showStatus(4);
        this.requestMyCoupons();
    }

    /**
     * This only resets the page counter; no request is sent here.
     */
    @Override
    protected void onRefresh() {
        this.page = 1;
    }

    final void loadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends action id 0 with an empty parameter map, so every request asks for the same list. The
     * result comes back as an ICouponsClient event handled by onMyCouponList.
     */
    private void requestMyCoupons() {
        this.showStatus(4);
        this.page = 1;
        HashMap<String, String> params = new HashMap<>();
        CoreBus.getCoreService(ICouponsRequest.class).loadMyCoupons(0,params);
    }
}
