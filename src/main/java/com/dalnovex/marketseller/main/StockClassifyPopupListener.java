/*
 * When the popup's anchor is ready, sets the class popup's vertical offset to the anchor's height
 * and returns true; with no anchor it returns false and changes nothing.
 */
package com.dalnovex.marketseller.main;

import android.view.View;

import com.dalnovex.market.popup.base.BasePopupWindow;

class StockClassifyPopupListener implements BasePopupWindow.PopupAnchorCallback{


    final StockStockFragment fragment;

    StockClassifyPopupListener(StockStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onAnchorReady(View v, View anchor, boolean shownBottom) {

        if (anchor != null) {
            fragment.classifyPopup.setYOffset(anchor.getHeight());
            return true;

        }
        return false;
    }
}
