/*
 * Dialog button listener that calls clearHistory on the history fragment, whichever button index
 * the click reports.
 */
package com.dalnovex.market.askInfo.search;

import android.content.DialogInterface;

class HistoryDialogClearListener implements DialogInterface.OnClickListener {
	
	final AskSearchHistoryFragment fragment;

	HistoryDialogClearListener(AskSearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.clearHistory();
	}
}
