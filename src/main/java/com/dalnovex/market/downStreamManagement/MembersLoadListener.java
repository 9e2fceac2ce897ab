/*
 * Decides whether the member list's endless scroll may fetch another page, and starts the fetch.
 * canLoadMore returns true only when the network is available and the fragment's hasMore is set.
 * Otherwise it sets footer state 12 when the network is up but nothing is left, or footer state 10
 * when offline. onLoadMore checks the same conditions again, then sets footer state 10 and calls
 * loadNextPage; when offline it calls the list's j method instead.
 */
package com.dalnovex.market.downStreamManagement;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class MembersLoadListener implements EndlessListScrollListener.ListLoadMoreListener {
    final MembersFragment fragment;

    MembersLoadListener(MembersFragment membersFragment) {
        this.fragment = membersFragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            if (fragment.hasMore) {
                this.fragment.setFooterState(10);
                this.fragment.loadNextPage();
            }
        } else {
            this.fragment.refreshListView.j();
        }
    }

    @Override
    public boolean canLoadMore() {
        if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            if (!fragment.hasMore) {
                this.fragment.setFooterState(12);
            } else
                return true;
        } else {
            this.fragment.setFooterState(10);
        }
        return false;
    }
}
