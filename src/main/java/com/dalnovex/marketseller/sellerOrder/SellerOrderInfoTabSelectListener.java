/*
 * Forwards a tab strip selection to the fragment's ViewPager, so choosing tab index n shows page
 * n.
 */
package com.dalnovex.marketseller.sellerOrder;

import com.dalnovex.market.ui.widget.TabStripView;

/**
 * 自定义标签选择监听器：SellerOrderInfoViewPagerFragment界面
 * 
 */
class SellerOrderInfoTabSelectListener implements TabStripView.OnTabSelectListener {

	/**
	 * 自定义信息
	 */
	final SellerOrderInfoViewPagerFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SellerOrderInfoTabSelectListener(SellerOrderInfoViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 选择事件
	 */
	@Override
	public void onTabSelected(int index) {
		// Skips the switch while the fragment's viewPager has not been assigned.
		if (fragment.viewPager != null) {
			fragment.viewPager.setCurrentItem(index);
		}
	}
}
