/*
 * Drives a three-step province, city and district picker in RecordStoreFragment's area dialog,
 * using fragment.areaLevel as the count of picks made so far. Levels 0 and 1 record the picked id,
 * append the name to locationArea, and query that area's children with the fragment's requestTag.
 * Level 2 commits all three ids and shows the full text. After each click whose item is not null,
 * the dialog is dismissed.
 */
package com.dalnovex.market.stayStore;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaPickClickListener implements AdapterView.OnItemClickListener {
    final RecordStoreFragment fragment;

    AreaPickClickListener(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo item = (AreaInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            if (fragment.areaLevel == 0) {
                fragment.areaLevel++;
                fragment.pickedProvinceName = String.valueOf(item.getId());
                fragment.locationArea = item.getAreaName();
                // The trailing space separates the parts, e.g. "Guangdong " + "Guangzhou " +
                // "Tianhe" gives "Guangdong Guangzhou Tianhe".
                fragment.locationArea = fragment.locationArea + " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestTag);
            } else if (fragment.areaLevel == 1) {
                fragment.areaLevel++;
                fragment.pickedCityName = String.valueOf(item.getId());
                fragment.locationArea = fragment.locationArea + item.getAreaName();
                fragment.locationArea = fragment.locationArea + " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestTag);
            } else if (fragment.areaLevel == 2) {
                fragment.areaLevel++;
                // provinceId and cityId are only assigned here, so picks stopped after level 0 or
                // 1 leave the earlier committed ids in place.
                fragment.provinceId = fragment.pickedProvinceName;
                fragment.cityId = fragment.pickedCityName;
                fragment.areaId = String.valueOf(item.getId());
                fragment.locationArea = fragment.locationArea + item.getAreaName();
                fragment.areaText.setText(fragment.locationArea);
                // Dark grey #333333 replaces whatever colour the area text had before a full pick.
                fragment.areaText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                // The trimmed text is passed on, so surrounding whitespace never reaches
                // detailAddress.
                fragment.detailAddress.setArea(fragment.areaText.getText().toString().trim());
            }
            fragment.areaDialog.dismiss();
        }
    }
}
