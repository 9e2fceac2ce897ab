/*
 * Closes the hosting activity when the free-store fragment's back button, wired in initViews, is
 * tapped.
 */
package com.dalnovex.marketseller.bind;

import android.view.View;

class FreeFinishListener implements View.OnClickListener {
    final SellerOffstoreFreeFragment fragment;

    FreeFinishListener(SellerOffstoreFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
