/*
 * Click handler for one sex option; when tapped, it passes its fixed index to the fragment's
 * selectSex.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class NeedSexClickListener implements View.OnClickListener {

	final AskSearchNeedFragment fragment;
	final int index;

	NeedSexClickListener(AskSearchNeedFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		this.fragment.selectSex(this.index);
	}
}
