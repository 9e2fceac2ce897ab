/*
 * Sends a place-suggestion request on each change to the address search text, limited to the city
 * of the application's last recorded location, through the activity's shared suggestionSearch
 * object.
 */
package com.dalnovex.market.map;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dalnovex.market.application.MarketApplication;

/**
 * Asks for place suggestions in the user's city each time the typed text changes; the answer
 * arrives in SearchAddressActivity.onGetSuggestionResult.
 */
class SearchTextWatcher implements TextWatcher {
    /**
     * The activity owns the suggestionSearch object and receives its answers.
     */
    final SearchAddressActivity activity;

    SearchTextWatcher(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied box sends no request; each non-empty change, including every typed character,
        // sends a new one.
        if (!TextUtils.isEmpty(s)) {
            // The city is read from the last recorded location at each keystroke, so suggestions
            // follow any newer location.
            activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString())
                    .city(MarketApplication.getInstance().getLastLocation().getCity()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
