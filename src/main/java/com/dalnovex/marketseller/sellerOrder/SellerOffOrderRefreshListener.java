/*
 * Paging callbacks for SellerOffOrderFragment's endless list. canLoadMore decides from network
 * availability and the fragment's hasMore flag, and sets the footer state as it does. onLoadMore
 * then either loads the next page or, when offline, stops the list's loading indicator.
 */
package com.dalnovex.marketseller.sellerOrder;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

/**
 * 自定义数据监听器：SellerOffOrderFragment界面
 * 
 */
class SellerOffOrderRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {

	/**
	 * 自定义信息
	 */
	final SellerOffOrderFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SellerOffOrderRefreshListener(SellerOffOrderFragment fragment) {
		this.fragment = fragment;
	}

	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			// With a network but no further pages, nothing is loaded here.
			if (fragment.hasMore) {
				// 为真，加载下一页
				fragment.loadNextPage();
			}
		} else {
			// 网络不可用，结束加载
			fragment.refreshListView.stopLoadMore();
		}
	}

	public boolean canLoadMore() {
		// 判断网络是否可行
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMore) {
				// 没有下一页，更新底部状态
				fragment.setFooterState(12);
				return false;
			}
		} else {
			// 网络不可用，更新底部状态
			fragment.setFooterState(10);
		}
		// Offline also ends here and returns true, after footer state 10 has been set.
		return true;
	}
}
