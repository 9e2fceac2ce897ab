/*
 * Handles taps in the first-level classification popup. A row with an empty ic_id clears the
 * classification filter on the list and map fragments and closes the popup. Any other row becomes
 * the one selected entry, and its second-level classes are requested.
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

 class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final INeedFragment fragment;
    final AskClassifyInfo info;

    ClassifyItemClickListener(INeedFragment fragment, AskClassifyInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing.
        if (position == info.getSelectedPosition()) {
            return;
        }
        AskClassifyItem data =
                (AskClassifyItem) parent.getAdapter().getItem(position);
        // An empty ic_id marks the row that removes the filter; the selection flags in info are
        // left unchanged in this branch.
        if (TextUtils.isEmpty(data.getIc_id())) {
            fragment.classifyText.setText(data.getIc_name());
            fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
            fragment.classifyImage.setImageResource(R.drawable.common_icon_arrow_down_green);

            if (fragment.listFragment != null) {
                ((INeedListFragment) fragment.listFragment).filterByIcId(null);
            }
            if (fragment.mapFragment != null) {
                ((INeedMapFragment) fragment.mapFragment).setIcId(null);
            }
            fragment.classifyPopup.dismiss();
        } else {
            // The old row is unflagged before the index moves, so only one row stays selected.
            info.getList().get(info.getSelectedPosition())
                    .setSelected(false);
            info.setSelectedPosition(position);
            info.getList().get(info.getSelectedPosition())
                    .setSelected(true);
            fragment.classifyAdapter.notifyDataSetChanged();
            // The popup stays open, and the reply to this request is matched by
            // fragment.requestTag.
            CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(fragment.requestTag, data.getIc_id());
        }
    }
}
