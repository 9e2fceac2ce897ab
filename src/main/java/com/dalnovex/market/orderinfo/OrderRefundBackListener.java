package com.dalnovex.market.orderinfo;

import android.view.View;

/**
 * Closes the refund screen on click.
 */
class OrderRefundBackListener implements View.OnClickListener {
	final OrderRefundActivity activity;

	OrderRefundBackListener(OrderRefundActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
