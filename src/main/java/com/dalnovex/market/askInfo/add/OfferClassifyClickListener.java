/*
 * Moves the selected flag of the first-level categories from the old position to the tapped one
 * and redraws fragment.classifyItemAdapter. It then asks AskInfoRequester for the tapped
 * category's second-level list under fragment.requestTag.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

/**
 * Moves the selection to the clicked first-level category and loads its
 * second-level categories.
 */
class OfferClassifyClickListener implements AdapterView.OnItemClickListener {
    final IAddOfferFragment fragment;
    final AskClassifyInfo classifyInfo;

    OfferClassifyClickListener(IAddOfferFragment fragment, AskClassifyInfo classifyInfo) {
        this.fragment = fragment;
        this.classifyInfo = classifyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the current selection is ignored, so no reload is sent.
        if (position != classifyInfo.getSelectedPosition()) {
            // Clearing must come before setSelectedPosition because getSelectedPosition is read
            // both before and after the change; for a move from 0 to 2, item 0 is cleared and item
            // 2 is set.
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
            classifyInfo.setSelectedPosition(position);
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
            fragment.classifyItemAdapter.notifyDataSetChanged();
            AskClassifyItem classifyItem = (AskClassifyItem) parent.getAdapter().getItem(position);
            CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(fragment.requestTag, classifyItem.getIc_id());
        }
    }
}
