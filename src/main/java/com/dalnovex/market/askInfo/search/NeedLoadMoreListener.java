/*
 * Paging hook for the need search list. canLoadMore allows loading only when a network is
 * available and hasMore is set; otherwise it sets footer state 12 when no more pages remain, or 10
 * when offline.
 */
package com.dalnovex.market.askInfo.search;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class NeedLoadMoreListener implements EndlessListScrollListener.ListLoadMoreListener {

	final AskSearchNeedFragment fragment;

	NeedLoadMoreListener(AskSearchNeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// Without a network only the refresh indicator is stopped; with one, the next page is
		// requested only while hasMore is set.
		if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
			if (this.fragment.hasMore) {
				this.fragment.setFooterState(10);
				this.fragment.loadNextPage();
			}
		} else {
			this.fragment.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public boolean canLoadMore() {
		boolean canLoad = false;
		if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
			if (!this.fragment.hasMore) {
				this.fragment.setFooterState(12);
			} else {
				canLoad = true;
			}
		} else {
			this.fragment.setFooterState(10);
		}
		return canLoad;
	}
}
