/*
 * Click handler holding one option index; each click passes that fixed index to
 * INeedFragment.selectWay.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

class INeedSortClickListener implements View.OnClickListener {

	final INeedFragment fragment;

	final int position;

	INeedSortClickListener(INeedFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.selectWay(position);
	}
}
