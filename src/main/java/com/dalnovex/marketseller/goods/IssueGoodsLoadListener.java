/*
 * Drives paging for the issued-goods list. The scroll helper asks canLoadMore, which checks the
 * network and the fragment's hasMore flag and sets the footer state. onLoadMore then requests the
 * next page.
 */
package com.dalnovex.marketseller.goods;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class IssueGoodsLoadListener implements EndlessListScrollListener.ListLoadMoreListener {
	final SellerIssueGoodsFragment fragment;

	IssueGoodsLoadListener(SellerIssueGoodsFragment fragment) {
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
			// Without a network no page is requested, and the list view's j() is called instead.
			fragment.refreshListView.j();
		}
	}

	@Override
	public boolean canLoadMore() {
		boolean rs = false;
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMore) {
				fragment.setFooterState(12);
			} else {
				rs = true;
			}
		} else {
			fragment.setFooterState(10);
		}
		return rs;
	}
}
