/*
 * Popup menu action that opens the Matisse image picker from the base-info fragment. The picker is
 * limited to JPEG files, and the grid size comes from the library's grid_expected_size dimension.
 * The other chained settings are passed as written, and the chain ends with d(2).
 */
package com.dalnovex.market.storeEntry;

import com.dalnovex.market.dialog.PopupItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

class ImagePickCallback implements PopupItem.ItemCallback {

    final BaseInfoFragment fragment;

    ImagePickCallback(BaseInfoFragment fragment) {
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
                .a(0.5F)
                .a(new com.zhihu.matisse.a.a.b())
                .d(2);
    }
}
