/*
 * Click listener that the store home fragment attaches to its title view, keeping a reference to
 * that fragment.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SellerStoreHomePageFragment fragment;

    EmptyClickListener(SellerStoreHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
