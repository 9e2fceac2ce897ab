/*
 * Click handler for one way option; when tapped, it passes its fixed index to the fragment's
 * selectWay.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class NeedWayClickListener implements View.OnClickListener {

	final AskSearchNeedFragment fragment;
	final int index;

	NeedWayClickListener(AskSearchNeedFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		this.fragment.selectWay(this.index);
	}
}
