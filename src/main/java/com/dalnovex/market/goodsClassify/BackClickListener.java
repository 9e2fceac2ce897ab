/*
 * Closes the hosting ClassifyActivity when its action-bar back button is tapped.
 */
package com.dalnovex.market.goodsClassify;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener
{
	final ClassifyActivity activity;

	BackClickListener(ClassifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}};
