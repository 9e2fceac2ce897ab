/*
 * Applies a tapped sub-category from the classify popup's grid. The label shows its name in green
 * and the popup closes. The list reloads from page 1 only when the id differs from the current
 * classifyId, so tapping the active sub-category again does not fetch.
 */
package com.dalnovex.marketseller.bind;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class SubClassifyItemClickListener implements AdapterView.OnItemClickListener {

    final SellerOffstoreFreeFragment fragment;

    SubClassifyItemClickListener(SellerOffstoreFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreClassifyItem classifyItem = (StoreClassifyItem) parent.getAdapter().getItem(position);
        fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
        fragment.classifyText.setText(classifyItem.getSc_name());
        fragment.classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
        if (!classifyItem.getSc_id().equals(fragment.classifyId)) {
            fragment.classifyId = classifyItem.getSc_id();
            fragment.loadFirstPage();
        }
        fragment.classifyPopup.hidePopup();
    }
}
