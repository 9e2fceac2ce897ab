/*
 * Applies the need search filters: the header label becomes the three chosen option texts joined
 * by "|" and turns green, and the selected indices are stored as strings before the list reloads
 * and the popup closes.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class NeedConfirmClickListener implements View.OnClickListener {

	final AskSearchNeedFragment fragment;

	NeedConfirmClickListener(AskSearchNeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.selectText.setText(this.fragment.sexViews[this.fragment.selectedSex].getText() + "|" + this.fragment.wayViews[this.fragment.selectedWay].getText() + "|" + this.fragment.sortViews[this.fragment.selectedSort].getText());
		this.fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
		this.fragment.selectImage.setImageResource(R.drawable.common_icon_arrow_down_green);
		// The values sent are the option indices themselves, so indices 1, 0 and 2 become "1", "0"
		// and "2".
		this.fragment.sexValue = String.valueOf(this.fragment.selectedSex);
		this.fragment.wayValue = String.valueOf(this.fragment.selectedWay);
		this.fragment.sortValue = String.valueOf(this.fragment.selectedSort);
		this.fragment.loadPage(0);
		this.fragment.selectPopup.dismiss();
	}
}
