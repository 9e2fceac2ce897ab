/*
 * Opens the Matisse gallery picker for JPEG images only, capping the selection at the slots left
 * after the add tile's index.
 */
package com.dalnovex.market.askInfo.add;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.dalnovex.market.dialog.PopupItem;

/**
 * Opens the gallery picker, limiting the selection to
 * the remaining image slots on the tile grid.
 */
class PickImageCallback implements PopupItem.ItemCallback {
    final IAddNeedFragment fragment;

    PickImageCallback(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // 同时限制选切图片张数
        int maxCount = 9 - fragment.currentImageIndex;
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG))
                .a(true)
                .a(maxCount)
                .c(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .b(-1)
                .a(0.5f)
                .a(new com.zhihu.matisse.a.a.b())
                .d(2);
    }
}
