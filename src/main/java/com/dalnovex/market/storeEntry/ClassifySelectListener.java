/*
 * Moves the highlight in the classification icon grid and asks the store classification service
 * for the tapped classification's class list. The selection index and each item's selected flag
 * live in the shared StoreClassifyInfo, and the fragment's icon adapter is refreshed to redraw
 * them. The request carries the fragment's requestTag.
 */
package com.dalnovex.market.storeEntry;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class ClassifySelectListener implements AdapterView.OnItemClickListener{
    final StoreJoinFragment fragment;
    final StoreClassifyInfo classifyInfo;

    ClassifySelectListener(StoreJoinFragment fragment, StoreClassifyInfo classifyInfo) {
        this.fragment = fragment;
        this.classifyInfo = classifyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Tapping the entry that is already selected does nothing, so no repeat request is sent.
        if(position != classifyInfo.getSelectedPosition()){
            // The old flag is cleared before the index moves, so only the new entry keeps the
            // flag, given the old index was valid.
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
            classifyInfo.setSelectedPosition(position);
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
            fragment.classifyIconAdapter.notifyDataSetChanged();

            StoreClassifyItem item = (StoreClassifyItem) parent.getAdapter()
                    .getItem(position);

            CoreBus.getCoreService(StoreClassifyApi.class).loadClassList(item.getSc_id(),fragment.requestTag);
        }
    }
};
