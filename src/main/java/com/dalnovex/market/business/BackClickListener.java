/*
 * Finishes the held BusinessActivity whenever the clicked view, the screen's back button, is
 * pressed.
 */
package com.dalnovex.market.business;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	/** 点击返回时关闭的页面 */
	final BusinessActivity activity;
	
	BackClickListener(BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
