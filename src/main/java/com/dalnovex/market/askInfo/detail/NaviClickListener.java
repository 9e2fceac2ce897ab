/*
 * Opens the navigation screen for the offer's location. It passes the coordinates, name and
 * address from the detail data captured when the listener was made, not the fragment's latest
 * result.
 */
package com.dalnovex.market.askInfo.detail;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.market.offstore.OffstoreNaviActivity;
import com.dalnovex.marketcore.askInfo.model.AskIInfoDetailData;

class NaviClickListener implements View.OnClickListener {
    final IOfferDetailFragment offerFragment;
    final AskIInfoDetailData detailData;

    NaviClickListener(IOfferDetailFragment offerFragment, AskIInfoDetailData detailData) {
        this.offerFragment = offerFragment;
        this.detailData = detailData;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns a null name or address into the text "null", and the coordinates
        // into decimal strings.
        Bundle bundle = new Bundle();
        bundle.putString("storeLat",String.valueOf(detailData.getInfo().getInquire_lat()));
        bundle.putString("storeLng",String.valueOf(detailData.getInfo().getInquire_lng()));
        bundle.putString("storeName",String.valueOf(detailData.getInfo().getInquire_name()));
        bundle.putString("storeAddress",String.valueOf(detailData.getInfo().getAddress()));
        OffstoreNaviActivity.start(offerFragment.getContext(),bundle);
    }
}
