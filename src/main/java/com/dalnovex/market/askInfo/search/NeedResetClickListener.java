/*
 * Resets each filter group of the need search popup to its first option by calling its select
 * method with index 0.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class NeedResetClickListener implements View.OnClickListener {

	final AskSearchNeedFragment fragment;

	NeedResetClickListener(AskSearchNeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.selectSex(0);
		this.fragment.selectWay(0);
		this.fragment.selectSort(0);
	}
}
