/*
 * Resets the INeedFragment filter. Sex, way and sort are reselected at index 0 and the label shows
 * "不限" in green. Only the list child, if present, is refiltered with the fragment's current
 * indexes, and then the popup closes.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class INeedResetClickListener implements View.OnClickListener {

	final INeedFragment fragment;

	INeedResetClickListener(INeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// These three calls run before the refilter, so filterByConditions reads the indexes they
		// leave behind.
		fragment.selectSex(0);
		fragment.selectWay(0);
		fragment.selectSort(0);
		fragment.selectText.setText("不限");
		fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
		fragment.selectImage.setImageResource(R.drawable.common_icon_arrow_down_green);
		if (null != fragment.listFragment) {
			((INeedListFragment) fragment.listFragment).filterByConditions(
					String.valueOf(fragment.selectedSexIndex),
					String.valueOf(fragment.selectedWayIndex),
					String.valueOf(fragment.selectedSortIndex));
		}
		fragment.selectPopup.dismissPopup();

	}

}
