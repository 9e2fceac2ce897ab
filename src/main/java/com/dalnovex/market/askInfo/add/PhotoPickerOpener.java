/*
 * Opens the Matisse gallery picker for the offer fragment. The picker shows JPEG images only, with
 * a thumbnail scale of 0.5 and a grid size read from the library's grid_expected_size dimension.
 */
package com.dalnovex.market.askInfo.add;

import com.dalnovex.market.dialog.PopupItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

class PhotoPickerOpener implements PopupItem.ItemCallback
{
    final IAddOfferFragment fragment;

    PhotoPickerOpener(IAddOfferFragment iAddOfferFragment)
    {
        fragment = iAddOfferFragment;
    }

    @Override
    public void onAction()
    {
        // Room left out of nine slots, so pickIndex 3 gives 6; the count is passed to the builder
        // below.
        int maxSelectable = 9 - this.fragment.pickIndex;
        int gridWidth
               = this.fragment.getResources().getDimensionPixelSize(
               R.dimen.grid_expected_size);

        Matisse.from(this.fragment)
           .choose(MimeType.of(MimeType.JPEG))
           .a(true)
           .a(maxSelectable)
           .c(gridWidth)
           .b(-1)
           .thumbnailScale(0.5F)
           .a(new com.zhihu.matisse.a.a.b())
           .d(2);
    }
}
