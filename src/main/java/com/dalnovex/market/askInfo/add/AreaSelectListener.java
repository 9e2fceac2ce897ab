/*
 * Flips the selection flag of the tapped AreaInfo and redraws fragment.areaAdapter; no other
 * item's flag is cleared, so several areas can be marked at once.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;

/**
 * Toggles the sellected flag of the picked area and
 * refreshes the adapter.
 */
class AreaSelectListener implements AdapterView.OnItemClickListener {
    final IAddOfferFragment fragment;

    AreaSelectListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo item = (AreaInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            if (item.isSellected()) {
                item.setSellected(false);
            } else {
                item.setSellected(true);
            }
        }
        // This runs even when the adapter returned null, so tapping such a row only redraws the
        // list.
        fragment.areaAdapter.notifyDataSetChanged();
    }
}
