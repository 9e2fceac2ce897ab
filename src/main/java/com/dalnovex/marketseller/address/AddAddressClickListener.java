/*
 * Click handler for the seller address list's add button; each click opens the address editor,
 * using the held activity as the context.
 */
package com.dalnovex.marketseller.address;

import android.view.View;

import com.dalnovex.market.addressList.EditAddressActivity;

class AddAddressClickListener implements View.OnClickListener
{

	final SellerAddressActivity activity;

	AddAddressClickListener(SellerAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EditAddressActivity.start(activity);
	}
}
