/*
 * Handles taps on the second-level classification grid: shows the chosen name highlighted in the
 * classify bar, reloads page 1 only when its sc_id differs from the current filter, then closes
 * the popup.
 */
package com.dalnovex.marketseller.stockSearch;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class SupplierClassifyGridClickListener implements AdapterView.OnItemClickListener {
    final StockSearchSupplierFragment owner;

    SupplierClassifyGridClickListener(StockSearchSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreClassifyItem item = (StoreClassifyItem) parent.getAdapter().getItem(position);
        owner.storeClassifyText.setTextColor(Color.rgb(100, 163, 48));
        owner.storeClassifyText.setText(item.getSc_name());
        // Tapping the current classification again just closes the popup without a new request.
        if (!item.getSc_id().equals(owner.scId)) {
            owner.scId = item.getSc_id();
            owner.loadFirstPage();
        }
        owner.popupWindow.dismiss();
    }
}
