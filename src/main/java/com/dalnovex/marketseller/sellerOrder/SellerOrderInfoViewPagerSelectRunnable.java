/*
 * Runnable that selects the fragment's initialState index both in the tab strip and in the
 * ViewPager.
 */
package com.dalnovex.marketseller.sellerOrder;

/**
 * 自定义界面选择器：SellerOrderInfoViewPagerFragment界面
 * 
 */
class SellerOrderInfoViewPagerSelectRunnable implements Runnable {

	/**
	 * 自定义信息
	 */
	final SellerOrderInfoViewPagerFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SellerOrderInfoViewPagerSelectRunnable(SellerOrderInfoViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 选中初始页
	 */
	public void run() {
		// 选中初始标签并切换页面
		fragment.selectTab(fragment.initialState);
		// The same index is used for the tab and the page, so tab positions must match page
		// positions.
		fragment.viewPager.setCurrentItem(fragment.initialState);
	}
}
