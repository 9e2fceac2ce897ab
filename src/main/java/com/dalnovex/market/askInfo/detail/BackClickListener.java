/*
 * Closes the hosting activity when the detail page's back button is tapped.
 */
package com.dalnovex.market.askInfo.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final IOfferDetailFragment offerFragment;

    BackClickListener(IOfferDetailFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onClick(View view) {
        offerFragment.getActivity().finish();
    }
}
