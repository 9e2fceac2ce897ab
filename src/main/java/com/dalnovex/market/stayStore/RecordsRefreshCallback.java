/*
 * Endless-scroll loader for MineRecordsAllFragment, gated on network availability and
 * fragment.hasMore. canLoadMore returns true only when online with more pages; otherwise it sets
 * footer state 12 when pages are exhausted and 10 when offline. onLoadMore sets state 10 and
 * requests the next page, and offline sends no request.
 */
package com.dalnovex.market.stayStore;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class RecordsRefreshCallback implements EndlessListScrollListener.ListLoadMoreListener {
    final MineRecordsAllFragment fragment;

    RecordsRefreshCallback(MineRecordsAllFragment fragment) {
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
            fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                return true;
            }
            fragment.setFooterState(12);
            return false;
        } else {
            fragment.setFooterState(10);
            return false;
        }

    }
}
