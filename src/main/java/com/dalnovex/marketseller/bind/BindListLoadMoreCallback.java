/*
 * Decides, for the bind list's endless scroll, whether another page may be fetched, and triggers
 * it via loadNextPage. It reads the fragment's hasMore and the network state; canLoadMore returns
 * false with footer state 12 when paging is finished, or 10 when offline.
 */
package com.dalnovex.marketseller.bind;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class BindListLoadMoreCallback implements EndlessListScrollListener.ListLoadMoreListener {
    final SellerOffstoreBindListFragment fragment;

    BindListLoadMoreCallback(SellerOffstoreBindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {// 有网络
            if (fragment.hasMore) {
                fragment.setFooterState(10);
                fragment.loadNextPage();
            }
        } else {// 没有网络
            // Without a network no request is made; only the pull-refresh indicator is stopped.
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public boolean canLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            }
        } else {
            fragment.setFooterState(10);
            return false;
        }
        return true;
    }
}
