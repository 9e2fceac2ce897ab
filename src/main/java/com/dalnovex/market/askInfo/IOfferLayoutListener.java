/*
 * When the popup anchor is ready, moves the IOfferFragment's select popup down by the anchor's
 * height and returns true. With no anchor it leaves the popup alone and returns false.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

import com.dalnovex.market.popup.base.BasePopupWindow;

class IOfferLayoutListener implements BasePopupWindow.PopupAnchorCallback {

	final IOfferFragment fragment;

	IOfferLayoutListener(IOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onAnchorReady(View popupView, View anchorView, boolean containsItself) {
		if (null != anchorView) {
			fragment.selectPopup.setOffsetY(anchorView.getHeight());
			return true;
		}
		return false;
	}
}
