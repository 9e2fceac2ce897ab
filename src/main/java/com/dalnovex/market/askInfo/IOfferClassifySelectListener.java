/*
 * Handles taps on the first-level category list of an IOfferFragment, whose selection state lives
 * in the AskClassifyInfo given at construction. Tapping the row that is already selected is
 * ignored. A row with an empty ic_id clears the category filter on both children and closes the
 * popup. Any other row moves the selected flag to itself, redraws the list and asks
 * AskInfoRequester for that category's second level. The popup stays open while that second level
 * loads.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class IOfferClassifySelectListener implements AdapterView.OnItemClickListener {
    final IOfferFragment fragment;

    final AskClassifyInfo info;

    IOfferClassifySelectListener(IOfferFragment fragment, AskClassifyInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Repeated taps on the current row do nothing and send no request.
        if (position != info.getSelectedPosition()) {
            AskClassifyItem data = (AskClassifyItem) parent.getAdapter().getItem(position);
            // An empty or null ic_id marks the option that lifts the category filter, so the
            // children get null instead of an id.
            if (TextUtils.isEmpty(data.getIc_id())) {
                fragment.classifyText.setText(data.getIc_name());
                fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
                fragment.classifyArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
                if (null != fragment.listFragment) {
                    ((IOfferListFragment) fragment.listFragment).filterByIcId(null);
                }

                if (null != fragment.mapFragment) {
                    ((IOfferMapFragment) fragment.mapFragment).filterByIcId(null);
                }
                fragment.classifyPopup.dismissPopup();
            } else {
                // The old row is unflagged before selectedPosition changes, so the flag moves
                // instead of piling up. For example, going from row 1 to row 3 clears row 1 and
                // then sets row 3.
                info.getList().get(info.getSelectedPosition()).setSelected(false);
                info.setSelectedPosition(position);
                info.getList().get(info.getSelectedPosition()).setSelected(true);
                fragment.classifyAdapter.notifyDataSetChanged();
                // The request is tagged with the fragment's requestTag and keyed by the tapped
                // row's ic_id.
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(fragment.requestTag, data.getIc_id());
            }
        }
    }
}
