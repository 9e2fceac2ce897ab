package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class INeedClassifyClickListener implements AdapterView.OnItemClickListener {

	final INeedFragment fragment;

	INeedClassifyClickListener(INeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is cast without a check, so the adapter must supply AskClassifyItem objects.
		AskClassifyItem item = (AskClassifyItem) parent.getAdapter().getItem(
				position);
		fragment.selectedSex = item.getIc_pid();
		fragment.selectedWay = item.getIc_id();
		fragment.classifyText.setText(item.getIc_name());
		fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
		fragment.classifyImage.setImageResource(R.drawable.common_icon_arrow_down_green);
		// List and map children are filtered with the same ic_id, so both show one category.
		if (null != fragment.listFragment) {
			((INeedListFragment) fragment.listFragment).filterByIcId(item
					.getIc_id());
		}
		if (null != fragment.mapFragment) {
			((INeedMapFragment) fragment.mapFragment).setIcId(item.getIc_id());
		}
		fragment.classifyPopup.dismissPopup();
	}
}
