/*
 * Finishes the pay-password activity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.dalnovex.market.payPassword;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PayPasswordActivity  activity;
	
	BackClickListener(PayPasswordActivity btcActivity){
		this.activity = btcActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
