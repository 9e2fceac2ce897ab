package com.dalnovex.market.askInfo.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the search box: once it is emptied, the history is shown again in place of the
 * results. Searching itself waits for right_txt or a tapped keyword.
 */
class SearchTextWatcher implements TextWatcher {

	final AskSearchActivity activity;

	SearchTextWatcher(AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString().trim())) {
			activity.showHistory();
		}
	}
}
