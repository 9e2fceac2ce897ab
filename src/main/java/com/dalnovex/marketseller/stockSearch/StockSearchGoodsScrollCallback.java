package com.dalnovex.marketseller.stockSearch;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

/**
 * Load-more hooks for the goods list. Nothing is requested while offline or once hasMoreResults is
 * false, and in those cases canLoadMore sets the footer state.
 */
class StockSearchGoodsScrollCallback implements EndlessListScrollListener.ListLoadMoreListener {
    final StockSearchGoodsFragment owner;

    StockSearchGoodsScrollCallback(StockSearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        boolean available = NetworkUtil.isNetworkAvailable(owner.getActivity());
        if (available) {
            if (owner.hasMoreResults) {
                owner.setFooterState(10);
                owner.loadNextPage();
            }
        } else {
            owner.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        boolean available = NetworkUtil.isNetworkAvailable(owner.getActivity());
        if (available) {
            if (owner.hasMoreResults) {
                return true;
            }
            owner.setFooterState(12);
            return false;
        }
        owner.setFooterState(10);
        return false;
    }
}
