/*
 * Back-button handler for the address editing activity; a click only finishes the held activity.
 */
package com.dalnovex.marketseller.address;

import android.view.View;

class EditFinishClickListener implements View.OnClickListener
{

	final EditSellerAddressActivity activity;

	EditFinishClickListener(EditSellerAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
