/*
 * Back-button handler for the seller address list activity; a click only finishes the held
 * activity.
 */
package com.dalnovex.marketseller.address;

import android.view.View;

class SellerFinishClickListener implements View.OnClickListener
{

	final SellerAddressActivity activity;

	SellerFinishClickListener(SellerAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
