/*
 * Popup action that opens the Matisse image picker from the new-bind fragment. It allows JPEG
 * files only, passes the library's grid_expected_size dimension in pixels, and sets the thumbnail
 * scale to half size.
 */
package com.dalnovex.marketseller.bind.detail;

import com.dalnovex.market.dialog.PopupItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

/**
 * 图片获取回调
 */
class ImagePickerAction implements PopupItem.ItemCallback {
    final SellerOffstoreNewBindFragment fragment;

    ImagePickerAction(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG))
                .a(true)
                .a(1)
                .c(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .b(-1)
                .thumbnailScale(0.5f)
                .imageEngine(new com.zhihu.matisse.a.a.b())
                .d(2);
    }
}
