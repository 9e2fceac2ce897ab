/*
 * Connects the endless-scroll widget to the offer list. canLoadMore decides whether another page
 * may be fetched and sets the footer state to match, and onLoadMore starts the fetch. Both methods
 * first check network availability and then the fragment's hasMore flag.
 */
package com.dalnovex.market.askInfo.search;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class OfferLoadMoreListener implements EndlessListScrollListener.ListLoadMoreListener {
    final AskSearchOfferFragment fragment;

    OfferLoadMoreListener(AskSearchOfferFragment fragment) {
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
        // Returns true only when the network is available and hasMore is set; otherwise it only
        // updates the footer.
        boolean canLoad = false;
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
            } else {
                canLoad = true;
            }
        } else {
            fragment.setFooterState(10);
        }
        return canLoad;
    }
}
