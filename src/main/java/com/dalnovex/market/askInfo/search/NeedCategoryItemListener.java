/*
 * Handles a tap on a level-two category in the need search. The item's parent id and own id go
 * into classifyId and classifySubId, and its name is shown in green with a green arrow. The search
 * is then reloaded with loadPage(0) before the category popup closes.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class NeedCategoryItemListener implements AdapterView.OnItemClickListener {

	final AskSearchNeedFragment fragment;

	NeedCategoryItemListener(AskSearchNeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		AskClassifyItem askClassifyItem = (AskClassifyItem) adapterView.getAdapter()
				.getItem(position);
		this.fragment.classifyId = askClassifyItem.getIc_pid();
		this.fragment.classifySubId = askClassifyItem.getIc_id();
		this.fragment.classifyText.setText(askClassifyItem.getIc_name());
		this.fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
		this.fragment.classifyImage.setImageResource(R.drawable.common_icon_arrow_down_green);
		this.fragment.loadPage(0);
		this.fragment.classifyPopup.dismiss();
	}
}
