/*
 * Handles a tap on a level-one category in the need search by moving the selected flag in the
 * shared AskClassifyInfo and asking for that category's level-two list under the fragment's
 * request tag.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;

class NeedClassifyItemListener implements AdapterView.OnItemClickListener {

	final AskSearchNeedFragment fragment;
	final AskClassifyInfo info;

	NeedClassifyItemListener(AskSearchNeedFragment fragment, AskClassifyInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// A tap on the current selection does nothing. Otherwise, e.g. going from 0 to 3, item 0
		// is unflagged, item 3 is flagged and the list is redrawn before the request goes out.
		if (position != this.info.getSelectedPosition()) {
			this.info.getList()
					.get(this.info.getSelectedPosition()).setSelected(false);
			this.info.setSelectedPosition(position);
			this.info.getList()
					.get(this.info.getSelectedPosition()).setSelected(true);
			this.fragment.classifyAdapter.notifyDataSetChanged();
			AskClassifyItem askClassifyItem = (AskClassifyItem) adapterView.getAdapter()
					.getItem(position);
			CoreBus.getCoreService(AskInfoRequester.class)
					.loadClassifyTwo(this.fragment.requestTag, askClassifyItem.getIc_id());
		}
	}
}
