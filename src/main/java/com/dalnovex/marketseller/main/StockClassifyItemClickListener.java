/*
 * Handles taps in the top-level class list of the stock screen's class popup; a tap on the row
 * already selected does nothing. A row with an empty id is applied as the filter at once.
 * putFilters then sends no sc_id, the list reloads, the class bar shows the row's name in green,
 * and the popup closes. Any other row asks for its sub-classes with the fragment's requestTag and
 * moves the selected flag onto itself, leaving the popup open.
 */
package com.dalnovex.marketseller.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class StockClassifyItemClickListener implements AdapterView.OnItemClickListener{


    final StockStockFragment fragment;

    StockClassifyItemClickListener(StockStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position != fragment.classifyInfo.getSelectedPosition()) {
            fragment.classifyAdapter.notifyDataSetChanged();
            StoreClassifyItem storeClassifyItem = fragment.classifyInfo.getList().get(position);
            if (TextUtils.isEmpty(storeClassifyItem.getSc_id())) {
                fragment.selectedClassifyId = storeClassifyItem.getSc_id();
                fragment.reloadData();
                fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
                fragment.classifyText.setText(storeClassifyItem.getSc_name());
                fragment.classifyIcon.setImageResource(R.drawable.common_icon_arrow_down_green);
                fragment.classifyPopup.dismiss();
            } else {
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(storeClassifyItem.getSc_id(), fragment.requestTag);
                // The flag is cleared on the old row before selectedPosition moves, since the
                // position is the only handle on that row.
                fragment.classifyInfo.getList().get(fragment.classifyInfo.getSelectedPosition()).setSelected(false);
                fragment.classifyInfo.setSelectedPosition(position);
                fragment.classifyInfo.getList().get(fragment.classifyInfo.getSelectedPosition()).setSelected(true);
            }
        }
    }
}
