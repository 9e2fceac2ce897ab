/*
 * Decides whether the list may ask for another page and starts that request. Both steps check
 * network availability and the fragment's hasMore flag.
 */
package com.dalnovex.market.footprint;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class LoadMoreListener implements EndlessListScrollListener.ListLoadMoreListener {

	final FootprintFragment fragment;

	LoadMoreListener(FootprintFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (fragment.hasMore) {
				fragment.loadNextPage();
			}
		} else {
			fragment.refreshListView.stopLoadingAnimation();
		}
	}

	@Override
	public boolean canLoadMore() {

		// When offline, the footer state changes but true is still returned. onLoadMore then runs
		// and only stops the loading animation.
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			// 当网络正常时，如果已经没有更多内容，状态显示到“没有更多内容”
			if (!fragment.hasMore) {
				fragment.setFooterState(12);
				return false;
			}

		} else {
			// 网络错误
			fragment.setFooterState(10);
		}

		return true;
	}

}
