/*
 * Closes the screen when the back view is tapped, by finishing the activity that the given
 * SellerMainFragment is attached to.
 */
package com.dalnovex.marketseller.main;

import android.view.View;

/**
 * 返回监听
 */
class SellerMainBackListener implements View.OnClickListener {

    final SellerMainFragment fragment;

    SellerMainBackListener(SellerMainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
