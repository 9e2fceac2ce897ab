/*
 * Reports a tap in StoreClassifyPopup's sub-classification grid to that popup's
 * OnClassifySelectedListener.
 */
package com.dalnovex.market.stayStore.storeClassify;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class SubItemClickListener implements AdapterView.OnItemClickListener {
    final StoreClassifyPopup popup;

    SubItemClickListener(StoreClassifyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the child adapter's current list, i.e. the one last set by showItems or
        // ParentItemClickListener. When no listener is registered, the tap is ignored.
        StoreClassifyItem storeClassifyItem = popup.childAdapter.getItems().get(position);
        if (popup.listener != null) {
            popup.listener.onClassifySelected(storeClassifyItem);
        }
    }
}
