/*
 * Load-more hooks for the supplier list, built like StockSearchGoodsScrollCallback but reading the
 * owner's hasMore, which onStockSupplierList sets from each successful reply.
 */
package com.dalnovex.marketseller.stockSearch;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class SupplierScrollCallback implements EndlessListScrollListener.ListLoadMoreListener {
    final StockSearchSupplierFragment owner;

    SupplierScrollCallback(StockSearchSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        boolean available = NetworkUtil.isNetworkAvailable(owner.getActivity());
        if (available) {
            // When online with no more pages, nothing happens here; canLoadMore handles that case.
            if (owner.hasMore) {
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
        // Returns true only when online and more pages remain; otherwise it sets footer state 12
        // when all pages are loaded, or 10 when offline.
        if (available) {
            if (owner.hasMore) {
                return true;
            }
            owner.setFooterState(12);
            return false;
        }
        owner.setFooterState(10);
        return false;
    }
}
