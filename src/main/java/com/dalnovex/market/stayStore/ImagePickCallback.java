/*
 * Opens the Matisse picker from RecordStoreFragment, restricted to images and capped at the number
 * of photo slots still free.
 */
package com.dalnovex.market.stayStore;

import com.dalnovex.market.dialog.PopupItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

class ImagePickCallback implements PopupItem.ItemCallback {
    final RecordStoreFragment fragment;

    ImagePickCallback(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The cap shrinks as photos are added; e.g. if MAX_PHOTOS were 9 and pendingPhotoIndex 3,
        // up to 6 more could be picked.
        int max = RecordStoreFragment.MAX_PHOTOS - fragment.pendingPhotoIndex;
        Matisse.from(fragment).choose(MimeType.ofImage()).a(true).a(max).c(
                fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).b(-1).a(0.5F).a(
                new com.zhihu.matisse.a.a.b()).d(2);
    }
}
