/*
 * Paging callbacks for the stock list. canLoadMore is true only when the network is up and the
 * fragment still has more pages; it sets footer state 12 when no pages remain, or 10 when offline.
 * Under the same conditions, onLoadMore sets footer 10 and requests the next page; offline, it
 * calls j() on the refresh list instead.
 */
package com.dalnovex.marketseller.main;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class StockRefreshListener implements EndlessListScrollListener.ListLoadMoreListener{

    final StockStockFragment fragment;

    StockRefreshListener(StockStockFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                fragment.setFooterState(10);
                fragment.loadNextPage();
            }
        } else {
            // 是因为没有网络
            fragment.refreshListView.j();
        }

    }

    @Override
    public boolean canLoadMore() {
        boolean canLoadMore = false;
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
            } else {
                canLoadMore = true;
            }

        } else {
            fragment.setFooterState(10);
        }
        return canLoadMore;
    }
}
