/*
 * Stores the tapped second-level AskClassifyItem's parent id and id on the fragment, replacing any
 * earlier pick. It then shows the item's name in fragment.classifyView in dark grey and closes
 * fragment.classifyDialog.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

/**
 * Records the picked second-level category (parent/id) and
 * shows its name on the category field.
 */
class OfferCategoryClickListener implements AdapterView.OnItemClickListener {
    final IAddOfferFragment fragment;

    OfferCategoryClickListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must return an AskClassifyItem here; a null item makes the next line throw.
        AskClassifyItem askClassifyItem = (AskClassifyItem) parent.getAdapter().getItem(position);
        fragment.classifyParentId = askClassifyItem.getIc_pid();
        fragment.classifyId = askClassifyItem.getIc_id();

        fragment.classifyView.setText(askClassifyItem.getIc_name());
        fragment.classifyView.setTextColor(Color.rgb(51, 51, 51));
        fragment.classifyDialog.dismiss();
    }
}
