/*
 * Click listener that finishes the activity hosting the given StoreHomePageFragment, closing the
 * store home page.
 */
package com.dalnovex.market.storeHomePage;

import android.view.View;

class StoreHomeBackListener implements View.OnClickListener {
    final StoreHomePageFragment fragment;

    StoreHomeBackListener(StoreHomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
