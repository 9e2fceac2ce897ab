package com.dalnovex.market.askInfo;

import android.view.View;

/**
 * Selects the sex option at the index fixed at construction.
 */
class INeedTabClickListener implements View.OnClickListener {

	final INeedFragment fragment;

	final int position;

	INeedTabClickListener(INeedFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.selectSex(position);
	}
}
