/*
 * Closes the screen when the back view is tapped, by finishing the activity that the given
 * SellerDataFragment is attached to.
 */
package com.dalnovex.marketseller.main;

import android.view.View;

/**
 * 返回监听
 */
class SellerDataBackListener implements View.OnClickListener {

    final SellerDataFragment fragment;

    SellerDataBackListener(SellerDataFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
