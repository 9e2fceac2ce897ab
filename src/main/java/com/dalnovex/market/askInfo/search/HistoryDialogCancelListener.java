/*
 * Dialog button listener that keeps a reference to the history fragment but takes no action when
 * clicked.
 */
package com.dalnovex.market.askInfo.search;

import android.content.DialogInterface;

class HistoryDialogCancelListener implements DialogInterface.OnClickListener {

	final AskSearchHistoryFragment fragment;

	HistoryDialogCancelListener(AskSearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
