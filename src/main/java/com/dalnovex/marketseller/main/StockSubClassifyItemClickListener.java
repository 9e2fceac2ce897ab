/*
 * Handles taps in the sub-class grid of the stock class popup. The class bar shows the tapped
 * class's name in green with the green arrow, the list reloads only when the id differs from the
 * current filter, and the popup closes either way.
 */
package com.dalnovex.marketseller.main;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class StockSubClassifyItemClickListener implements AdapterView.OnItemClickListener {


    final StockStockFragment fragment;

    StockSubClassifyItemClickListener(StockStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreClassifyItem item = (StoreClassifyItem) parent.getAdapter().getItem(position);
        fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
        fragment.classifyText.setText(item.getSc_name());
        fragment.classifyIcon.setImageResource(R.drawable.common_icon_arrow_down_green);
        // Tapping the class already in use relabels the bar and closes the popup but skips
        // reloadData.
        if (!item.getSc_id().equals(fragment.selectedClassifyId)) {
            fragment.selectedClassifyId = item.getSc_id();
            fragment.reloadData();
        }
        fragment.classifyPopup.dismiss();

    }
}
