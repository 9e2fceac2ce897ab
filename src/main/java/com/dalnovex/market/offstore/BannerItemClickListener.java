/*
 * Handles a tap on a homepage banner by opening the zoomable picture viewer over all banner image
 * URLs, starting at the tapped index.
 */
package com.dalnovex.market.offstore;

import android.view.View;
import android.widget.ListAdapter;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.viewpager.BaseBannerView;

class BannerItemClickListener implements BaseBannerView.OnBannerItemClickListener {
    final OffstoreHomepageFragment fragment;

    BannerItemClickListener(OffstoreHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, ListAdapter adapter, int i) {
        // The fragment's imageUrls list is copied on every tap, so index i must follow that list's
        // order.
        String[] imageArray = fragment.imageUrls.toArray(new String[fragment.imageUrls.size()]);
        IntentRouter.openZoomPictures(fragment.getActivity(), imageArray, i);

    }
}
