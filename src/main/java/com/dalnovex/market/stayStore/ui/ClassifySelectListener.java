/*
 * Receives the store category picked in StoreClassifyPopup. It shows the name in dark grey, stores
 * the ids and closes the picker.
 */
package com.dalnovex.market.stayStore.ui;

import android.graphics.Color;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;
import com.dalnovex.market.stayStore.storeClassify.StoreClassifyPopup;

class ClassifySelectListener implements StoreClassifyPopup.OnClassifySelectedListener {
    final RecordStoreTmpFragment fragment;

    ClassifySelectListener(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClassifySelected(StoreClassifyItem result) {
        fragment.txtOffstoreClassify.setText(result.getSc_name());
        fragment.txtOffstoreClassify.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Both the parent id and the category's own id are kept.
        fragment.classifyParentId = result.getSc_parent_id();
        fragment.classifyId = result.getSc_id();
        fragment.classifyPicker.dismiss();
    }
}
