/*
 * Closes the footprint screen when its back button is clicked, by finishing the activity it was
 * built with.
 */
package com.dalnovex.market.footprint;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final FootprintActivity activity;

	BackClickListener(FootprintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
