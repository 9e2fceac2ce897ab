/*
 * Closes the hosting activity when the view it is attached to is clicked, using the edit-goods
 * fragment given at construction.
 */
package com.dalnovex.marketseller.goods;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final EditGoodsFragment fragment;

	FinishClickListener(EditGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
