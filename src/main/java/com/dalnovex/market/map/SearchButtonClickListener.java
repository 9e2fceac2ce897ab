package com.dalnovex.market.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalnovex.marketcore.map.mobel.SuggestionResEntity;

/**
 * Sends the typed text back as a keyword search. Empty text shows a short prompt. Otherwise the
 * untrimmed text goes back as searchType 1, with an empty city and district.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    SearchButtonClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyStreet = activity.searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyStreet)) {
            Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            // With an empty, non-null district, finishWithResult adds no prefix, so the returned
            // key is exactly the typed text.
            SuggestionResEntity sug = new SuggestionResEntity(keyStreet, "", "");
            activity.finishWithResult(1, sug);
        }
    }
}
