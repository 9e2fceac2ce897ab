/*
 * Opens the offer detail screen for one recommended item. It keeps the fragment so it can get the
 * hosting activity, and the item so it can get the inquire id, and on a tap passes both to
 * IOfferDetailActivity.start.
 */
package com.dalnovex.market.askInfo.success;

import android.view.View;

import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

class OfferItemClickListener implements View.OnClickListener {
    final AskInfoSuccessFragment fragment;
    final AskIInfoListItem item;

    OfferItemClickListener(AskInfoSuccessFragment fragment, AskIInfoListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        IOfferDetailActivity.start(this.fragment.getActivity(), item.getInquire_id());
    }
}
