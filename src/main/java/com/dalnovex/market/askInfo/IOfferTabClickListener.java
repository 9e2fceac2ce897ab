package com.dalnovex.market.askInfo;

import android.view.View;

/**
 * Passes the tab index fixed at construction to switchTab on every click.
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
        fragment.switchTab(position);
    }
}
