/*
 * Opens the zoomable picture viewer when a banner image is tapped, starting at the tapped image.
 */
package com.dalnovex.market.askInfo.detail;

import android.view.View;
import android.widget.ListAdapter;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.viewpager.BaseBannerView;

class BannerItemClickListener implements BaseBannerView.OnBannerItemClickListener {
    final IOfferDetailFragment offerFragment;

    BannerItemClickListener(IOfferDetailFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onItemClick(View currentView, ListAdapter adapter, int position) {
        // The fragment hands this same imageUrls list to the banner adapter, so the banner
        // position indexes the matching URL in the copied array.
        String[] urlsArray = offerFragment.imageUrls.toArray(new String[offerFragment.imageUrls.size()]);
        IntentRouter.openZoomPictures(offerFragment.getActivity(), urlsArray, position);
    }
}
