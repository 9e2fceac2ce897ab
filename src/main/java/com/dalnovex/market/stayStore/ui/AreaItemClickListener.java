/*
 * Handles taps in the area list dialog for RecordStoreTmpFragment, stepping through a three-level
 * choice counted by fragment.openCount. The first two levels record the chosen id, append the name
 * to locationText and ask the ILocationPresenter service from CoreBus for the child areas, tagged
 * with fragment.requestTag. The third level shows the full text, commits all three ids and resets
 * the counter.
 */
package com.dalnovex.market.stayStore.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final RecordStoreTmpFragment fragment;

    AreaItemClickListener(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        AreaInfo areaInfo = (AreaInfo) adapterView.getAdapter().getItem(i);
        // A null item changes nothing and leaves the dialog open.
        if (areaInfo != null) {
            // Three selection steps: province, city, then district
            if (fragment.openCount == 0) {
                fragment.openCount++;
                // The "Name" fields hold the area id as a string, not the display name.
                fragment.provinceName = String.valueOf(areaInfo.getId());
                fragment.locationText = areaInfo.getAreaName();
                fragment.locationText += " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            } else if (fragment.openCount == 1) {
                fragment.openCount++;
                fragment.cityName = String.valueOf(areaInfo.getId());
                fragment.locationText += areaInfo.getAreaName();
                fragment.locationText += " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            } else if (fragment.openCount == 2) {
                fragment.openCount++;
                fragment.districtName = String.valueOf(areaInfo.getId());
                fragment.locationText += areaInfo.getAreaName();
                fragment.txtArea.setText(fragment.locationText);
                fragment.txtArea.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                // Resetting to 0 makes the next pick start again at the first level. For picks
                // named A, B and C, locationText ends as "A B C".
                fragment.openCount = 0;
                // The committed ids are copied only after the third level, so a choice abandoned
                // partway leaves the earlier committed ids in place.
                fragment.provinceId = fragment.provinceName;
                fragment.cityId = fragment.cityName;
                fragment.areaId = fragment.districtName;
                // A new area invalidates the old detailed address, so door, floor and coordinates
                // are cleared and the address label goes back to its grey prompt.
                fragment.detailAddress.setAddress(null);
                fragment.detailAddress.setDoor_num(null);
                fragment.detailAddress.setFloor_num(null);
                fragment.detailAddress.setLat(0.0);
                fragment.detailAddress.setLng(0.0);
                fragment.txtAddress.setText("点击填写");
                fragment.txtAddress.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            }
            // Dismissed after each level, including the first two.
            fragment.dialog.dismiss();
        }
    }
}
