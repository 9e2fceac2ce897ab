/*
 * Click handler bound to one option index; each click hands that fixed index to
 * INeedFragment.selectSort.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

class INeedDistanceClickListener implements View.OnClickListener {

	final INeedFragment fragment;

	final int position;

	INeedDistanceClickListener(INeedFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.selectSort(position);
	}
}
