/*
 * Handles taps on the first-level rows of the free-store fragment's classify popup. Tapping the
 * row that is already selected does nothing. A row with an empty sc_id is applied directly as the
 * filter and closes the popup. Any other row moves the selection to itself and requests its
 * sub-categories, which onStoreClassifyTwoInfo puts into the grid.
 */
package com.dalnovex.marketseller.bind;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final SellerOffstoreFreeFragment fragment;

    ClassifyItemClickListener(SellerOffstoreFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != fragment.classifyInfo.getSelectedPosition()) {
            fragment.classifyAdapter.notifyDataSetChanged();
            StoreClassifyItem classifyItem = fragment.classifyInfo.getList().get(position);
            // Empty id: classifyId becomes empty, so loadFirstPage sends no sc_id and the list is
            // unfiltered by category.
            if (TextUtils.isEmpty(classifyItem.getSc_id())) {
                fragment.classifyId = classifyItem.getSc_id();
                fragment.loadFirstPage();
                fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
                fragment.classifyText.setText(classifyItem.getSc_name());
                fragment.classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
                fragment.classifyPopup.hidePopup();
            } else {
                // Sub-categories are requested with the fragment's requestTag so its handler
                // accepts the reply.
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(classifyItem.getSc_id(), fragment.requestTag);
                // The old row's flag is cleared before selectedPosition changes, then the new row
                // is flagged, so the mark follows the tap.
                fragment.classifyInfo.getList().get(fragment.classifyInfo.getSelectedPosition()).setSelected(false);
                fragment.classifyInfo.setSelectedPosition(position);
                fragment.classifyInfo.getList().get(fragment.classifyInfo.getSelectedPosition()).setSelected(true);
            }
        }
    }
}
