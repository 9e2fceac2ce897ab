/*
 * Once the popup's anchor is ready, passes the anchor's height to the supplier popup and returns
 * true; with no anchor it returns false and sets nothing.
 */
package com.dalnovex.marketseller.stockSearch;

import android.view.View;

import com.dalnovex.market.popup.base.BasePopupWindow;

class SupplierPopupCallback implements BasePopupWindow.PopupAnchorCallback {
    final StockSearchSupplierFragment owner;

    SupplierPopupCallback(StockSearchSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onAnchorReady(View triangleArrow, View anchor, boolean onTop) {
        if (anchor != null) {
            int height = anchor.getHeight();
            owner.popupWindow.setAnchorHeight(height);
            return true;
        }
        return false;
    }
}
