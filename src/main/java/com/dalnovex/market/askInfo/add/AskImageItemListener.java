/*
 * Handles taps and deletions in the offer's image grid, working directly on the fragment's
 * imageItems list and its position-keyed uploadedUrls map. A type-0 slot opens the photo picker.
 * Any other slot opens ZoomActivity on the image's file path or network path. Deleting renumbers
 * the items and map keys that follow and may append a fresh UriItem, then pushes the list back to
 * imageAdapter.
 */
package com.dalnovex.market.askInfo.add;

import android.content.ContentResolver;

import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;

import framework.util.UriUtils;

class AskImageItemListener implements ImageListAdapter.ImageActionListener {
    final IAddOfferFragment offerFragment;

    AskImageItemListener(IAddOfferFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onImageClick(int position) {
        UriItem imageInfo = offerFragment.imageItems.get(position);
        // A type-0 item is a pick slot. The target index is recorded in pickIndex, and both
        // capture URIs are cleared before the picker opens.
        if (imageInfo.getType() == 0) {
            offerFragment.pickIndex = position;
            offerFragment.cameraUri = null;
            offerFragment.photoUri = null;
            offerFragment.showPhotoPicker();
        } else {
            ZoomPicItem item = new ZoomPicItem();
            String filePath = null;
            // Types 1 and 2 are local images, resolved through the content resolver or taken from
            // the URI path, and zoomed as item type 1. Type 3 is a network image, zoomed as item
            // type 2. Any other type leaves filePath null.
            if (imageInfo.getType() == 1) {
                ContentResolver resolver = offerFragment.getActivity()
                        .getContentResolver();
                filePath = UriUtils.getFilePathFromUri(imageInfo.getUri(), resolver);
                item.setTpye(1);
            } else if (imageInfo.getType() == 2) {
                filePath = imageInfo.getUri().getPath();
                item.setTpye(1);
            }
            if (imageInfo.getType() == 3) {
                filePath = imageInfo.getNetImgPath();
                item.setTpye(2);
            }
            item.setPath(filePath);
            ZoomActivity.start(offerFragment.getActivity(), item);
        }
    }

    @Override
    public void onImageDelete(int position) {
        offerFragment.imageItems.remove(position);
        // uploadedUrls is keyed by position. The removed position's key is dropped, and the
        // positions and keys above it are shifted down by one.
        if (offerFragment.uploadedUrls.containsKey(position)) {
            offerFragment.uploadedUrls.remove(position);
        }
        int size = offerFragment.imageItems.size();
        // Here size is the count after removal, so i walks the old positions above the deleted
        // one. Example: 4 items, delete position 1 → size 3; new indexes 1 and 2 get positions 1
        // and 2, and keys 2 and 3 move to 1 and 2.
        for (int i = position + 1; i <= size; i++) {
            offerFragment.imageItems.get(i - 1).setPosition(i - 1);
            if (offerFragment.uploadedUrls.containsKey(i)) {
                offerFragment.uploadedUrls.put(i - 1, offerFragment.uploadedUrls.remove(i));
            }
        }
        // Below 9 items, a new UriItem is appended whenever the last item has a type above 0.
        if (size < 9) {
            UriItem last = offerFragment.imageItems.get(size - 1);
            if (last.getType() > 0) {
                offerFragment.imageItems.add(new UriItem());
            }
        }
        offerFragment.imageAdapter.setItems(offerFragment.imageItems);
    }
}
