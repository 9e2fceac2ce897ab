/*
 * Click handler that closes the SellerOrderDesActivity it was built with by calling finish on it.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.view.View;

/**
 * 自定义点击监听器：SellerOrderDesActivity界面-返回按键
 * 
 */
class SellerOrderDesBackListener implements View.OnClickListener {

	/**
	 * 自定义信息
	 */
	final SellerOrderDesActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	SellerOrderDesBackListener(SellerOrderDesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
