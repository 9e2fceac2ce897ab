/*
 * Serves the image grid held in fragment.imageItems, where type 0 marks the add tile. Tapping the
 * add tile records its index and clears both pending image uris before the picker opens. Tapping
 * an image opens ZoomActivity. Deleting a tile shifts later positions and uploaded-name keys down
 * by one, so they stay aligned with list indices.
 */
package com.dalnovex.market.askInfo.add;

import com.dalnovex.market.adapter.ImageListAdapter;
import com.dalnovex.market.zoomPic.ZoomActivity;
import com.dalnovex.marketcore.stayStore.model.UriItem;
import com.dalnovex.marketcore.zoomPic.model.ZoomPicItem;
import framework.util.UriUtils;

/**
 * Handles a tap on an image tile: the add tile opens the
 * image picker, a picked image opens the zoom preview, and the
 * delete action removes the tile. Mutates fragment.currentImageIndex,
 * fragment.imageItems and fragment.uploadedImageUrls.
 */
class PicAdapterListener implements ImageListAdapter.ImageActionListener {
    final IAddNeedFragment fragment;

    PicAdapterListener(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int position) {
        UriItem uriItem = fragment.imageItems.get(position);

        if (uriItem.getType() == 0) {
            fragment.currentImageIndex = position;
            fragment.cameraImageUri = null;
            fragment.cropImageUri = null;
            fragment.showImagePicker();
        } else {
            // Type 1 is resolved to a file path through the content resolver, type 2 uses the
            // uri's own path, and type 3 uses a network path with zoom type 2; any other type
            // leaves path null.
            String path = null;
            ZoomPicItem zoomPicItem = new ZoomPicItem();
            if (uriItem.getType() == 1) {
                path = UriUtils.getFilePathFromUri(uriItem.getUri(), fragment.getActivity().getContentResolver());
                zoomPicItem.setTpye(1);
            } else if (uriItem.getType() == 2) {
                path = uriItem.getUri().getPath();
                zoomPicItem.setTpye(1);
            } else if (uriItem.getType() == 3) {
                path = uriItem.getNetImgPath();
                zoomPicItem.setTpye(2);
            }

            zoomPicItem.setPath(path);
            ZoomActivity.start(fragment.getActivity(), zoomPicItem);
        }

    }

    @Override
    public void onImageDelete(int position) {
                /* 图片删除事件 */
        fragment.imageItems.remove(position);

        // The deleted position's uploaded name is dropped, and later positions and keys shift
        // down by one.
        if (fragment.uploadedImageUrls.containsKey(position)) {
            fragment.uploadedImageUrls.remove((Integer) position);
        }
        // Example: three images plus the add tile sit at 0..3 with uploaded keys 0..2. Deleting 1
        // drops key 1; then i=2 moves key 2 to 1 and renumbers the items, leaving keys 0 and 1.
        for (int i = position + 1; i <= fragment.imageItems.size(); i++) {
            fragment.imageItems.get(i - 1).setPosition(i - 1);
            if (fragment.uploadedImageUrls.containsKey(i)) {
                fragment.uploadedImageUrls.put(i - 1, fragment.uploadedImageUrls.remove((Integer) i));
            }
        }

        // A full grid of 9 images has no add tile, so deleting one leaves an image last and a
        // fresh add tile is appended; imageItems must not be empty here.
        if (fragment.imageItems.size() < 9 && fragment.imageItems.get(fragment.imageItems.size() - 1).getType() > 0) {
            fragment.imageItems.add(new UriItem());
        }

        fragment.imageAdapter.setItems(fragment.imageItems);
    }
}
