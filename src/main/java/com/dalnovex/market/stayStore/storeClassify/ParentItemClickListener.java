/*
 * Handles taps on the top-level list of StoreClassifyPopup by reading the popup's package-visible
 * adapters and its parent-to-children map directly.
 */
package com.dalnovex.market.stayStore.storeClassify;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import framework.log.Logger;

class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final StoreClassifyPopup popup;

    ParentItemClickListener(StoreClassifyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the parent adapter's current list, which showItems fills with the root
        // items.
        StoreClassifyItem storeClassifyItem = popup.parentAdapter.getItems().get(position);
        Logger.debug(StoreClassifyPopup.TAG, storeClassifyItem.getSc_name());
        StoreClassifyItem item = storeClassifyItem;
        String parentId = item.getSc_id();
        // The selection changes only when the tapped item has children. For example, an item with
        // sc_id "5" and a "5" key in the map gets highlighted and its children fill the grid.
        // Without that key, both the highlight and the grid stay as they were.
        if (popup.itemsByParent != null && popup.itemsByParent.containsKey(parentId)) {
            popup.parentAdapter.setSelectedPosition(position);
            popup.parentAdapter.notifyDataSetChanged();

            popup.childAdapter.setItems(popup.itemsByParent.get(parentId));
        }
    }
}
