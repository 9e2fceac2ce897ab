/*
 * Click handler that closes the order detail activity it was built with by calling finish on it.
 */
package com.dalnovex.market.orderinfo;

import android.view.View;

class OrderDesCloseListener implements View.OnClickListener {
	final OrderDesActivity activity;

	OrderDesCloseListener(OrderDesActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
