/*
 * Handles a tap on a category row in the IOfferFragment classify popup. The item's ic_pid and
 * ic_id are stored as classifyName and classifyId, and its name becomes the green label. Its ic_id
 * then filters the list and map children where they exist, and the popup closes.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class IOfferCategoryClickListener implements AdapterView.OnItemClickListener {

    final IOfferFragment fragment;

    IOfferCategoryClickListener(IOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter must supply AskClassifyItem objects, since the cast is unchecked.
        AskClassifyItem item = (AskClassifyItem) parent.getAdapter().getItem(position);
        fragment.classifyName = item.getIc_pid();
        fragment.classifyId = item.getIc_id();
        fragment.classifyText.setText(item.getIc_name());
        fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
        fragment.classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
        // List and map get the same ic_id, so both show one category.
        if (null != fragment.listFragment) {
            ((IOfferListFragment) fragment.listFragment).filterByIcId(item.getIc_id());
        }
        if (null != fragment.mapFragment) {
            ((IOfferMapFragment) fragment.mapFragment).filterByIcId(item.getIc_id());
        }
        fragment.classifyPopup.dismissPopup();
    }
}
