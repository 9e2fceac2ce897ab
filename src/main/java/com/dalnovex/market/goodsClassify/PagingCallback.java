package com.dalnovex.market.goodsClassify;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class PagingCallback implements EndlessListScrollListener.ListLoadMoreListener
{
	final ClassifyFragment fragment;

	PagingCallback(ClassifyFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil
				.isNetworkAvailable(fragment.getActivity())) {
			if (fragment.hasMoreGoods) {
				fragment.setFooterState(10);
			}
		} else {
			// When offline, the list gets the same call that the result handlers make when they
			// finish.
			fragment.refreshListView.j();
		}
	}

	@Override
	public boolean canLoadMore() {
		/*
		 * 有网且还有更多数据时才允许加载
		 */
		boolean canLoad=false;	
		// Loading more is allowed only when online and hasMoreGoods is true. Offline sets footer state
		// 10; no more data sets 12.
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMoreGoods) {
				fragment.setFooterState(12);
			}else{
				canLoad=true;
			}
		} else {
			fragment.setFooterState(10);
		}
		return canLoad;
	}
}
