/*
 * Drives endless scrolling in MyCouponsFragment from the network state and the fragment's
 * loadingMore flag.
 */
package com.dalnovex.market.coupons;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class LoadMoreListener implements EndlessListScrollListener.ListLoadMoreListener {
    final MyCouponsFragment fragment;

    LoadMoreListener(MyCouponsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onLoadMore() {
        // When offline, no load is attempted and refreshListView.j() is called instead.
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if(fragment.loadingMore)
                fragment.loadMore();
        } else {
            fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        boolean flag = true;
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if(!fragment.loadingMore) {
                fragment.setFooterState(12);
                flag = false;
            }
        } else {
            fragment.setFooterState(10);
        }
        return flag;
    }
}
