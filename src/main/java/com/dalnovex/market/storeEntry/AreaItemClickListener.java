/*
 * Drives a three-step province, city and area picker shown in a dialog of the base-info fragment.
 * Each tap reads the AreaInfo at the tapped position and, according to fragment.locateMode (0, 1
 * or 2), stores its id as the province, city or area id, appends its name to fragment.emptyText,
 * and moves the mode up by one. The first two steps ask the location presenter for the children of
 * the chosen area under the fragment's request tag. The third writes the whole text into the
 * address view. The dialog is dismissed after any non-null selection.
 */
package com.dalnovex.market.storeEntry;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final BaseInfoFragment fragment;

    AreaItemClickListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo selItem = (AreaInfo) parent.getAdapter().getItem(position);
        if (selItem != null) {
            if (fragment.locateMode == 0) {
                fragment.locateMode++;
                // Cleared here so a new round that starts at the province level drops names from
                // an earlier pick; picking A, then B, then C yields "A B C".
                fragment.emptyText = "";
                fragment.provinceId = String.valueOf(selItem.getId());
                fragment.emptyText += selItem.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(selItem.getId(), fragment.requestTag);
            } else if (fragment.locateMode == 1) {
                fragment.locateMode++;
                fragment.cityId = String.valueOf(selItem.getId());
                fragment.emptyText += " " + selItem.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(selItem.getId(), fragment.requestTag);
            } else if (fragment.locateMode == 2) {
                fragment.locateMode++;
                fragment.areaId = String.valueOf(selItem.getId());
                fragment.emptyText += " " + selItem.getAreaName();
                fragment.addressView.setText(fragment.emptyText);
                // Switches the text to dark grey (51, 51, 51) once all three levels have been
                // chosen.
                fragment.addressView.setTextColor(Color.rgb(51, 51, 51));
            }
            fragment.dialog.dismiss();
        }
    }
}
