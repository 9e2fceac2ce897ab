/*
 * Text watcher for the goods search box that acts only after each edit: when the text becomes
 * empty, it asks SearchGoodsActivity to show its history fragment.
 */
package com.dalnovex.market.storeHomePage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Clearing the search box brings the history list back in place of the results.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchGoodsActivity activity;

    SearchTextWatcher(SearchGoodsActivity activity) {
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
        // TextUtils.isEmpty is true for both null and zero-length text.
        if (TextUtils.isEmpty(s)) {
            activity.showHistoryFragment();
        }
    }
}
