/*
 * Paging callbacks for SellerOrderInfoFragment's endless list. canLoadMore decides from network
 * availability and the fragment's hasMore flag, and sets the footer state as it does. onLoadMore
 * then asks the fragment for more data through onReserved or, when offline, stops the loading
 * indicator.
 */
package com.dalnovex.marketseller.sellerOrder;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

/**
 * 自定义数据监听器：SellerOrderInfoFragment界面
 * 
 */
class SellerOrderInfoRefreshListener implements EndlessListScrollListener.ListLoadMoreListener {

	/**
	 * 自定义信息
	 */
	final SellerOrderInfoFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SellerOrderInfoRefreshListener(SellerOrderInfoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 加载下一页
	 */
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			// With a network but no further pages, onLoadMore does nothing.
			if (fragment.hasMore) {
				// 加载下一页数据
				fragment.onReserved();
			}
		} else {
			// 网络不可用，结束加载
			fragment.refreshListView.stopLoadMore();
		}
	}

	/**
	 * 判断是否有下一页
	 */
	public boolean canLoadMore() {
		// 判断网络是否可行
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			if (!fragment.hasMore) {
				// 无下一页数据，更新底部状态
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
