/*
 * Handles taps in the first-level category list. It moves the single selected flag from the
 * previously selected row to the tapped one, redraws the list and requests that category's
 * second-level entries under the fragment's request tag. The listener and the fragment share one
 * AskClassifyInfo, so its selected position must always be a valid index into its list.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final AskSearchOfferFragment fragment;
    final AskClassifyInfo info;

    ClassifyItemClickListener(AskSearchOfferFragment fragment, AskClassifyInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected changes nothing and sends no repeat request.
        if (position != info.getSelectedPosition()) {
            info.getList().get(info.getSelectedPosition()).setSelected(false);
            info.setSelectedPosition(position);
            info.getList().get(info.getSelectedPosition()).setSelected(true);
            fragment.classifyAdapter.notifyDataSetChanged();

            AskClassifyItem item = (AskClassifyItem) parent.getAdapter().getItem(position);
            // The tapped row's own id is the parent key for the second-level lookup.
            CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(fragment.requestTag, item.getIc_id());
        }
    }
}
