/*
 * Opens the zoomable picture viewer when a banner image is tapped, starting at the tapped position
 * among the fragment's image URLs.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;
import android.widget.ListAdapter;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.viewpager.BaseBannerView;

class BannerImageClickListener implements BaseBannerView.OnBannerItemClickListener {

    final GoodsMainFragment fragment;

    BannerImageClickListener(GoodsMainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, ListAdapter adapter, int position) {
        // The viewer takes an array, so the URL list is copied into one in the same order.
        final String[] uris = fragment.imageUrls.toArray(
                new String[fragment.imageUrls.size()]);

        IntentRouter.openZoomPictures(fragment.getActivity(), uris, position);
    }
}
