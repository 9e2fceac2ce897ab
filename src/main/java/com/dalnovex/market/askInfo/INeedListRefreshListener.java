/*
 * Drives paging for INeedListFragment's endless list. canLoadMore checks the network and hasMore,
 * sets the footer state and returns whether a load may start. onLoadMore then asks for the next
 * page while hasMore holds.
 */
package com.dalnovex.market.askInfo;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class INeedListRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {

	final INeedListFragment fragment;

	INeedListRefreshListener(INeedListFragment fragment) {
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
			// When offline, the refresh indicator is ended so the list is not left loading.
			fragment.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public boolean canLoadMore() {

		boolean canLoadMore = false;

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
