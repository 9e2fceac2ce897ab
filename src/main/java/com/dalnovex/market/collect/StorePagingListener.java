/*
 * Adapts CollectStoreFragment to EndlessListScrollListener. Both callbacks first test network
 * availability, then use the fragment's hasMore to choose between loadNextPage, a footer state or
 * stopping the loading animation.
 */
package com.dalnovex.market.collect;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class StorePagingListener implements EndlessListScrollListener.ListLoadMoreListener {
    final CollectStoreFragment fragment;

    StorePagingListener(CollectStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                fragment.loadNextPage();
            }
        } else {
            fragment.refreshListView.stopLoadingAnimation();
        }
    }

    @Override
    public boolean canLoadMore() {
        // Online with nothing left, this sets footer 12 and returns false. Every other case
        // returns true, and the offline case also sets footer 10.
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            }
        } else {
            fragment.setFooterState(10);
        }
        return true;
    }
}
