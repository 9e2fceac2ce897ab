package com.dalnovex.marketseller.stockSearch;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search box of StockSearchActivity. Typing does not search; the keyword is taken
 * from the box when right_txt is tapped.
 */
class SearchTextWatcher implements TextWatcher {

    final StockSearchActivity owner;

    SearchTextWatcher(StockSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
