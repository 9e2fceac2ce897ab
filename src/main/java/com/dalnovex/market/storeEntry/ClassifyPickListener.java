/*
 * Handles a tap in the store classification popup: stores the chosen classification id on the
 * fragment, shows its name and bail amount in dark grey text, then closes the popup.
 */
package com.dalnovex.market.storeEntry;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

class ClassifyPickListener implements AdapterView.OnItemClickListener{
    final StoreJoinFragment fragment;

    ClassifyPickListener(StoreJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The popup adapter must hold StoreClassifyItem objects, since the item is cast without a
        // type check.
        StoreClassifyItem item = (StoreClassifyItem) parent
                .getAdapter().getItem(position);
        fragment.selectedClassifyId = item.getSc_id();
        fragment.classifyText.setText(item.getSc_name());
        fragment.classifyText.setTextColor(Color.rgb(51, 51, 51));
        // The bail value is shown after the 质保金：￥ prefix, so a bail of 500 reads 质保金：￥500.
        fragment.classifyPriceText.setText("质保金：￥" + item.getSc_bail());
        fragment.classifyPriceText.setTextColor(Color.rgb(51, 51, 51));
        fragment.positionedPopup.dismiss();
    }
}
