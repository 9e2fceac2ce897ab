/*
 * Drives paging for IOfferListFragment's endless list. canLoadMore checks the network and hasMore,
 * sets the footer state and returns whether a load may start. onLoadMore then sets the footer
 * state and requests the next page while hasMore holds.
 */
package com.dalnovex.market.askInfo;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class IOfferListRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {

    final IOfferListFragment fragment;

    IOfferListRefreshListener(IOfferListFragment fragment) {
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
            // Offline, the pending refresh is completed so the list does not stay in its loading
            // state.
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public boolean canLoadMore() {

        boolean canLoadMore = false;

        // Returns true only when the network is available and hasMore is set. Footer state is 12
        // when online with nothing more to load, and 10 when offline.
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
