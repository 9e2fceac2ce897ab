/*
 * Connects the endless-scroll helper to the search results fragment. canLoadMore allows paging
 * only when the network is available and the fragment's hasMore flag is set, and it sets the
 * footer state to match. onLoadMore then asks the fragment for the next page, reading and driving
 * the fragment's package-private state directly.
 */
package com.dalnovex.marketseller.bind.search;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class LoadMoreCallback implements EndlessListScrollListener.ListLoadMoreListener {

    final SellerSearchBindOffstoreFragment fragment;

    LoadMoreCallback(SellerSearchBindOffstoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if(fragment.hasMore) {
                fragment.setFooterState(10);
                fragment.loadNextPage();
            }
        } else {
            // Offline, no page is requested; only j() is called on the list, the same call the
            // fragment makes after every reply.
            fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            }
            return true;
        } else {
            fragment.setFooterState(10);
            return false;
        }
    }
}
