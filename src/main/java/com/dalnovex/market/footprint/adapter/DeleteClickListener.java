/*
 * Click listener attached to each row's delete button; it holds the adapter that created it.
 */
package com.dalnovex.market.footprint.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final FootprintAdapter adapter;

	DeleteClickListener(FootprintAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
