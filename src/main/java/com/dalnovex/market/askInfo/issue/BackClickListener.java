/*
 * Closes the screen when the back control is tapped: on click it finishes the activity that hosts
 * the given MyIssueFragment.
 */
package com.dalnovex.market.askInfo.issue;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyIssueFragment fragment;

	BackClickListener(MyIssueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
