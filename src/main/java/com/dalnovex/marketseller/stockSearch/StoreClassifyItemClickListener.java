/*
 * Handles taps on the first-level classification list in the supplier popup, where a tap on the
 * already selected row does nothing. The all entry, whose sc_id is empty, clears the
 * classification filter, reloads page 1, shows its name highlighted in the classify bar and closes
 * the popup. Any other row requests that row's second level with the owner's requestTag and moves
 * the selection mark to it, leaving the popup open so the grid can be used.
 */
package com.dalnovex.marketseller.stockSearch;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class StoreClassifyItemClickListener implements AdapterView.OnItemClickListener {

    final StockSearchSupplierFragment owner;

    StoreClassifyItemClickListener(StockSearchSupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes classifyInfo's list directly, because the list adapter was given
        // that same list.
        if (position != owner.classifyInfo.getSelectedPosition()) {
            owner.classifyAdapter.notifyDataSetChanged();
            StoreClassifyItem item = owner.classifyInfo.getList().get(position);
            if (TextUtils.isEmpty(item.getSc_id())) {
                owner.scId = item.getSc_id();
                owner.loadFirstPage();
                owner.storeClassifyText.setTextColor(Color.rgb(100, 163, 48));
                owner.storeClassifyText.setText(item.getSc_name());
                owner.popupWindow.dismiss();
            } else {
                CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(item.getSc_id(), owner.requestTag);

                owner.classifyInfo.getList().get(owner.classifyInfo.getSelectedPosition())
                        .setSelected(false);
                owner.classifyInfo.setSelectedPosition(position);
                owner.classifyInfo.getList().get(owner.classifyInfo.getSelectedPosition())
                        .setSelected(true);
            }
        }
    }
}
