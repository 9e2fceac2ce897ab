/*
 * Keeps the classify popup's vertical offset equal to the height of each newly reported anchor
 * view. A null new anchor leaves the offset as it was and returns false.
 */
package com.dalnovex.marketseller.bind;

import android.view.View;

import com.dalnovex.market.popup.base.BasePopupWindow;

class ClassifyPopupAnchorCallback implements BasePopupWindow.PopupAnchorCallback {

    final SellerOffstoreFreeFragment fragment;

    ClassifyPopupAnchorCallback(SellerOffstoreFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onAnchorReady(View oldAnchor, View newAnchor, boolean behindStatusBar) {
        boolean result = false;
        if (newAnchor != null) {
            fragment.classifyPopup.setOffsetY(newAnchor.getHeight());
            result = true;
        }
        return result;
    }
}
