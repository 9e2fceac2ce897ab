/*
 * When the popup anchor is ready, moves the IOfferFragment's classify popup down by the anchor's
 * height and returns true. With no anchor it changes nothing and returns false.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

import com.dalnovex.market.popup.base.BasePopupWindow;

class INeedLayoutListener implements BasePopupWindow.PopupAnchorCallback {

	final IOfferFragment fragment;

	INeedLayoutListener(IOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onAnchorReady(View popupView, View anchorView, boolean containsItself) {
		if (null != anchorView) {
			fragment.classifyPopup.setOffsetY(anchorView.getHeight());
			return true;
		}
		return false;
	}
}
