/*
 * Gates and triggers paging for the index fragment: canLoadMore decides whether the list may ask
 * for more, and onLoadMore rechecks network and indexHasMore before requesting the next page.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import framework.http.NetworkUtil;
import framework.widget.EndlessRecycleScrollListener;

/**
 * Load-more callback for the index fragment. Both methods read fragment.indexHasMore, so paging stops
 * once the fragment clears it.
 */
class IndexScrollListener implements EndlessRecycleScrollListener.RecycleLoadMoreListener {

	final SellerStoreItemIndexFragment fragment;

	IndexScrollListener(SellerStoreItemIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity()) && fragment.indexHasMore) {
			fragment.setFooterState(10);
			fragment.loadNextPage();
		}
	}

	@Override
	public boolean canLoadMore() {
		// Without network the footer gets state 10 and false is returned; with network but no
		// further pages it gets state 12.
		boolean result = false;
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.indexHasMore) {
				fragment.setFooterState(12);
			} else {
				result = true;
			}
		} else {
			fragment.setFooterState(10);
		}

		return result;
	}

}
