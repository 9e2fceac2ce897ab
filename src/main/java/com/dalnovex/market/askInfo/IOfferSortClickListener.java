/*
 * Click handler bound to one option index; each click passes that fixed index to
 * IOfferFragment.selectWay.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

class IOfferSortClickListener implements View.OnClickListener {

    final IOfferFragment fragment;

    final int position;

    IOfferSortClickListener(IOfferFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.selectWay(position);
    }
}
