/*
 * Opens the zoom screen for a tapped store image in SellerOffstoreDetailEdtFragment, passing the
 * network path of the storeImageUris entry at that position; delete events are ignored.
 */
package com.dalnovex.marketseller.bind.detail;

import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;

class EdtFirstPicZoomListener implements ImageListAdapter.ImageActionListener {
    final SellerOffstoreDetailEdtFragment fragment;

    EdtFirstPicZoomListener(SellerOffstoreDetailEdtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageDelete(int position) {


    }

    @Override
    public void onImageClick(int position) {
        ZoomPicItem item = new ZoomPicItem();
        item.setTpye(2);
        // The position must be a valid index into storeImageUris, or get throws.
        item.setPath(fragment.storeImageUris.get(position).getNetImgPath());
        ZoomActivity.start(fragment.getActivity(), item);
    }
}
