/*
 * Opens the offer detail screen for the inquire id captured when the info card was filled, using
 * the fragment's activity at the time of the tap.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;

 class OfferDetailClickListener implements View.OnClickListener {
    final IOfferMapFragment fragment;
    final String inquireId;

     OfferDetailClickListener(IOfferMapFragment fragment, String inquireId) {
         this.fragment = fragment;
         this.inquireId = inquireId;
     }

     @Override
        public void onClick(View v) {
            IOfferDetailActivity.start(fragment.getActivity(), inquireId);
        }
    }
