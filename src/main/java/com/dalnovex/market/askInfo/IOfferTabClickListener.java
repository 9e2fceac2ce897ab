package com.dalnovex.market.askInfo;

import android.view.View;

/**
 * Passes the sex option index fixed at construction to selectSex on every click.
 */
class IOfferTabClickListener implements View.OnClickListener {

    final IOfferFragment fragment;

    final int position;

    IOfferTabClickListener(IOfferFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.selectSex(position);
    }
}
