/*
 * Applies a store category chosen from the classify popup. It copies the item's parent and own ids
 * into scPid and scId, shows its name in classifyText in dark grey #333333, then dismisses the
 * popup.
 */
package com.dalnovex.market.stayStore;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class StoreCategoryClickListener implements AdapterView.OnItemClickListener {
    final RecordStoreFragment fragment;

    StoreCategoryClickListener(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreClassifyItem item = (StoreClassifyItem) parent.getAdapter().getItem(position);
        fragment.scPid = item.getSc_parent_id();
        fragment.scId = item.getSc_id();
        fragment.classifyText.setText(item.getSc_name());
        fragment.classifyText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        fragment.classifyPopup.dismissPopup();

    }
}
