/*
 * Drives paging for a records list. canLoadMore sets the footer state and reports whether more may
 * be requested, and onLoadMore loads the next page only while the network is up and hasMore holds.
 */
package com.dalnovex.market.wealthCenter;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class RecordsItemRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {
    final RecordsItemFragment fragment;

    RecordsItemRefreshListener(RecordsItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                fragment.loadNextPage();
            }
        } else {
            // When offline no page is requested, so refreshListView is told the refresh is
            // complete rather than left waiting.
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public boolean canLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            } else {
                fragment.setFooterState(10);
                return true;
            }
        }
        // When offline it still returns true with footer state 10, the same result as when more
        // pages exist.
        fragment.setFooterState(10);
        return true;
    }
}
