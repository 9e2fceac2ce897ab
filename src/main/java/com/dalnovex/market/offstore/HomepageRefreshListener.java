/*
 * Load-more callback for the homepage list: canLoadMore checks connectivity and the fragment's
 * hasMore flag, sets the footer state and returns true only when online with more pages, and
 * onLoadMore sets footer state 10 online or calls refreshListView.j() offline.
 */
package com.dalnovex.market.offstore;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class HomepageRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {
    final OffstoreHomepageFragment fragment;

    HomepageRefreshListener(OffstoreHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (fragment.hasMore) {
                fragment.setFooterState(10);
            }
        } else {
            fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        // Offline returns false with footer state 10; online without more pages returns false with
        // state 12.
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
