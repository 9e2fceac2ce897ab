/*
 * Load-more callback for the all-goods fragment: canLoadMore gates paging on network and
 * fragment.hasMore and updates the footer when it refuses, while onLoadMore rechecks both, sets
 * footer state 10 and asks the fragment to reload.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import framework.http.NetworkUtil;
import framework.widget.EndlessRecycleScrollListener;

class AllGoodsScrollListener implements EndlessRecycleScrollListener.RecycleLoadMoreListener {
	final SellerStoreItemAllGoodsFragment fragment;

	AllGoodsScrollListener(SellerStoreItemAllGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity()) && fragment.hasMore) {
			fragment.setFooterState(10);
			fragment.onReloadRequested();
		}
	}

	@Override
	public boolean canLoadMore() {
		// Stays false unless the network is up and hasMore is set.
		boolean result = false;
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMore) {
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
