/*
 * Drives a three-step area drill-down in the fragment's dialog, using the fragment's sortType
 * field as the step counter. Taps at steps 0 and 1 store the tapped id in a fragment field and ask
 * the location presenter for that area's children under the fragment's request tag. A tap at step
 * 2 stores the final id, marks the sort label and icon as selected, and reloads the fragment's
 * data. All state lives in fragment fields that this listener changes directly.
 */
package com.dalnovex.marketseller.main;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener  {
    private final StockStockFragment fragment;

    AreaItemClickListener(StockStockFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds AreaInfo items; a null item makes the whole tap a
        // no-op, with no dialog dismissal.
        AreaInfo info = (AreaInfo) parent.getAdapter().getItem(position);

        if (info != null) {

            // The first two levels query the child areas; the third level applies the selection.
            if (fragment.sortType == 0) {
                fragment.sortType ++;
                fragment.sortCode = String.valueOf(info.getId());
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(info.getId(), fragment.requestTag);
            } else if (fragment.sortType == 1) {
                // brandCode receives an area id here, just as sortCode did at step 0.
                fragment.sortType ++;
                fragment.brandCode = String.valueOf(info.getId());
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(info.getId(), fragment.requestTag);
            } else if (fragment.sortType == 2) {
                // After this step sortType is 3, so later taps match no branch and only dismiss
                // the dialog.
                fragment.sortType++;
                fragment.areaCode = String.valueOf(info.getId());
                fragment.sortText.setText(info.getAreaName());
                fragment.sortText.setTextColor(Color.rgb(100,163,48));
                fragment.sortIcon.setImageResource(R.drawable.common_icon_arrow_down_green);
                fragment.reloadData();
            }


            // Runs for every non-null tap, including the steps that have just started a child-area
            // query.
            fragment.dialog.dismiss();
        }
    }
}
