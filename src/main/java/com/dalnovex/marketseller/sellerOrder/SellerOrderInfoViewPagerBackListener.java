/*
 * Click handler that finishes the activity hosting SellerOrderInfoViewPagerFragment, closing the
 * whole screen rather than only the fragment.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.view.View;

/**
 * 自定义点击监听器：SellerOrderInfoViewPagerFragment界面-返回按键
 * 
 */
class SellerOrderInfoViewPagerBackListener implements View.OnClickListener {

	/**
	 * 自定义信息
	 */
	final SellerOrderInfoViewPagerFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SellerOrderInfoViewPagerBackListener(SellerOrderInfoViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 关闭当前界面
	 */
	public void onClick(View v) {
		// getActivity is null once the fragment is detached, so this needs the click to arrive
		// while the fragment is attached.
		fragment.getActivity().finish();
	}
}
