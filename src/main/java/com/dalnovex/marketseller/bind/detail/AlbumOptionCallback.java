/*
 * Opens the Matisse image picker from the given fragment, limited to JPEG files, with the grid
 * item size read from a dimension resource. The chain ends with d(2).
 */
package com.dalnovex.marketseller.bind.detail;

import com.dalnovex.market.dialog.PopupItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

class AlbumOptionCallback implements PopupItem.ItemCallback {
    final SellerApplyOffstoreDetailFragment fragment;

    AlbumOptionCallback(SellerApplyOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Matisse.from(fragment)
                .a(MimeType.of(MimeType.JPEG))
                .a(true)
                .a(1)
                .c(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .b(-1)
                .a(0.5f)
                .a(new com.zhihu.matisse.a.a.b())
                .d(2);
    }
}
