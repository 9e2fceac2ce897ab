/*
 * Click handler for the store page's back button: it finishes the activity that hosts the given
 * SellerStoreHomePageFragment.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SellerStoreHomePageFragment fragment;

    BackClickListener(SellerStoreHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 返回
        fragment.getActivity().finish();
    }
}
