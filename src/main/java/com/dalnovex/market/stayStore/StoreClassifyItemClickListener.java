/*
 * Handles taps on the category list, keeping one selected item in the shared StoreClassifyInfo. A
 * tap on the already selected position does nothing. Otherwise the old item is deselected, the new
 * one selected, the adapter refreshed, and the tapped item's sub-list requested with the
 * fragment's requestTag.
 */
package com.dalnovex.market.stayStore;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class StoreClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final RecordStoreFragment fragment;
    final StoreClassifyInfo info;

    StoreClassifyItemClickListener(RecordStoreFragment fragment, StoreClassifyInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != info.getSelectedPosition()) {
            // Order matters: the old index must be cleared before selectedPosition is overwritten,
            // e.g. going from 2 to 5 clears item 2 and then marks item 5.
            info.getList().get(info.getSelectedPosition()).setSelected(false);
            info.setSelectedPosition(position);
            info.getList().get(info.getSelectedPosition()).setSelected(true);
            fragment.classifyAdapter.notifyDataSetChanged();

            StoreClassifyItem item = (StoreClassifyItem) parent.getAdapter().getItem(position);
            CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(item.getSc_id(), fragment.requestTag);
        }
    }
}
