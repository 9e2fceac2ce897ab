/*
 * Finishes the verification activity it was built with whenever the view it is registered on is
 * clicked.
 */
package com.dalnovex.market.payPassword;

import android.view.View;

class VerifBackClickListener implements View.OnClickListener {
	final PayPasswordVerifActivity activity;

	VerifBackClickListener(PayPasswordVerifActivity btcActivity){
		this.activity = btcActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
