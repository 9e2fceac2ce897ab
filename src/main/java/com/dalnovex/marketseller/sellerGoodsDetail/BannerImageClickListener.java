/*
 * Opens the full-screen zoom viewer on a tapped banner image. It passes every URL in the
 * fragment's imageUrls list together with the tapped position, so the banner's order must match
 * that list.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;
import android.widget.ListAdapter;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.viewpager.BaseBannerView;

class BannerImageClickListener implements BaseBannerView.OnBannerItemClickListener {

    final StockGoodsMainFragment fragment;

    BannerImageClickListener(StockGoodsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, ListAdapter listener,
                                  int position) {
        // The viewer call takes a String array, so the list is copied into one sized to the list.
        String[] urlsTemp = fragment.imageUrls.toArray(new String[fragment.imageUrls.size()]);
        IntentRouter.openZoomPictures(fragment.getActivity(), urlsTemp, position);
    }
}
