package com.dalnovex.market.map;

import android.view.View;

/**
 * Closes the address search without setting a result, so MapActivity's onActivityResult, which
 * checks for RESULT_OK, ignores it.
 */
class SearchBackClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    SearchBackClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
