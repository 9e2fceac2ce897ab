/*
 * Click handler for one sort option; when tapped, it passes its fixed index to the fragment's
 * selectSort.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class NeedSortClickListener implements View.OnClickListener {
	final AskSearchNeedFragment fragment;
	final int index;

	NeedSortClickListener(AskSearchNeedFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		this.fragment.selectSort(this.index);
	}
}
