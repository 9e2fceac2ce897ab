/*
 * Opens the zoom screen for a tapped licence image in SellerOffstoreDetailFragment, passing the
 * network path of the licenceImageUris entry at that position; delete events are ignored.
 */
package com.dalnovex.marketseller.bind.detail;

import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;

class DetailSecondPicZoomListener implements ImageListAdapter.ImageActionListener {
    final SellerOffstoreDetailFragment fragment;

    DetailSecondPicZoomListener(SellerOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageDelete(int position) {

    }

    @Override
    public void onImageClick(int position) {
        ZoomPicItem item = new ZoomPicItem();
        item.setTpye(2);
        // The position must be a valid index into licenceImageUris, or get throws.
        item.setPath(fragment.licenceImageUris.get(position).getNetImgPath());
        ZoomActivity.start(fragment.getActivity(), item);
    }
}
