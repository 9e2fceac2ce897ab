package com.dalnovex.market.orderinfo;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

/**
 * Load-more hooks for OrderRefundFragment, read from its hasMore flag.
 */
class OrderRefundRefreshListener implements
        EndlessListScrollListener.ListLoadMoreListener {
	final OrderRefundFragment fragment;

	OrderRefundRefreshListener(OrderRefundFragment frag) {
		fragment = frag;
	}

	@Override
	public void onLoadMore() {
		// Offline, no request is made and only the list view is updated.
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (fragment.hasMore) {
				fragment.retryLoad();
			}
		} else {
			fragment.refreshListView.j();
		}
	}

	@Override
	public boolean canLoadMore() {
		// Returns false only when online with no more pages; offline still reports true.
		boolean ret = true;

		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMore) {
				fragment.setFooterState(12);
				ret = false;
			}
		} else {
			fragment.setFooterState(10);
		}
		return ret;
	}
}
