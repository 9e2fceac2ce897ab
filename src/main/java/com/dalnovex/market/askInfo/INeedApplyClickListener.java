/*
 * Applies the choice made in an INeedFragment filter popup. On click it builds a summary label
 * from the selected sex, way and sort views and switches the label and arrow to the green active
 * style. It then passes the three selected indexes to whichever of the list and map child
 * fragments exist, and closes the popup.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class INeedApplyClickListener implements View.OnClickListener {

	final INeedFragment fragment;

	INeedApplyClickListener(INeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Label texts are joined with '|', so selections A, B and C show as A|B|C. Each selected
		// index must lie within its view array.
		fragment.selectText
				.setText(fragment.sexViews[fragment.selectedSexIndex].getText()
						+ "|"
						+ fragment.wayViews[fragment.selectedWayIndex]
								.getText()
						+ "|"
						+ fragment.sortViews[fragment.selectedSortIndex]
								.getText());
		fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
        fragment.selectImage.setImageResource(R.drawable.common_icon_arrow_down_green);
		// Indexes go out as decimal strings, so index 2 becomes "2". A null child fragment is
		// skipped, so either view can be absent.
		if (null != fragment.listFragment) {
			((INeedListFragment) fragment.listFragment).filterByConditions(
					String.valueOf(fragment.selectedSexIndex),
					String.valueOf(fragment.selectedWayIndex),
					String.valueOf(fragment.selectedSortIndex));
		}
		if (null != fragment.mapFragment) {
			((INeedMapFragment) fragment.mapFragment).setFilter(String
					.valueOf(fragment.selectedSexIndex),
					String.valueOf(fragment.selectedWayIndex),
					String.valueOf(fragment.selectedSortIndex));
		}
		fragment.selectPopup.dismissPopup();

	}

}
