/*
 * Load-more callback for the store list: canLoadMore gates paging on network and the fragment's
 * hasMore flag and sets the footer state, and onLoadMore, when online with more pages, sets footer
 * state 10 and asks the fragment for the next page.
 */
package com.dalnovex.market.offstore;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class ListRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {
    final OffstoreListFragment fragment;

    ListRefreshListener(OffstoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                fragment.setFooterState(10);
                fragment.requestNextPage();
            }
        } else {
            fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        // True only when online with hasMore set; offline sets footer state 10 and online without
        // more sets 12, both returning false.
        boolean canMore = false;
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
            } else {
                canMore = true;
            }
        } else {
            fragment.setFooterState(10);
        }
        return canMore;
    }
}
