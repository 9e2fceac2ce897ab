/*
 * Click handler that finishes the activity hosting a StoreEntryFragment, so tapping the page's
 * button leaves the result screen.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

class StoreEntryFinishListener implements View.OnClickListener {

    final StoreEntryFragment fragment;

    StoreEntryFinishListener(StoreEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
