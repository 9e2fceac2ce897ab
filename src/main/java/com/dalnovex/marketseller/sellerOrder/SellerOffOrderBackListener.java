/*
 * Click handler that closes the SellerOffOrderActivity it was built with by calling finish on it.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.view.View;

/**
 * 自定义点击监听器：SellerOffOrderActivity界面-返回按键
 * 
 */
class SellerOffOrderBackListener implements View.OnClickListener {

	/**
	 * 自定义信息
	 */
	final SellerOffOrderActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	SellerOffOrderBackListener(SellerOffOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * 返回按键
	 */
	public void onClick(View v) {
		activity.finish();
	}
}
