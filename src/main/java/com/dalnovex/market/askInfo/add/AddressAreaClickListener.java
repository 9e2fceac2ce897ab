/*
 * Runs a three-step area picker whose step is kept in fragment.areaLevel. A pick at level 0 or 1
 * stores the picked id and appends the name plus a space to fragment.selectedProvince. It then
 * asks ILocationPresenter for that area's children under fragment.requestKey. A pick at level 2
 * writes three ids into fragment.addressItem and shows the built text. Every non-null pick closes
 * the dialog, and once areaLevel reaches 3, later picks only close it.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

/**
 * Drills down province -> city -> district by advancing
 * areaLevel, then writes the full area text into the address form.
 */
class AddressAreaClickListener implements AdapterView.OnItemClickListener {
    final AskInfoAddressFragment fragment;

    AddressAreaClickListener(AskInfoAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AreaInfo item = (AreaInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            if (fragment.areaLevel == 0) {
                //进入市一级
                fragment.areaLevel++;
                // selectedCity holds the level-0 id and is later written as the province id, while
                // selectedDistrict holds the level-1 id and becomes the city id.
                fragment.selectedCity = String.valueOf(item.getId());
                fragment.selectedProvince = item.getAreaName();
                fragment.selectedProvince += " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestKey);
            } else if (fragment.areaLevel == 1) {
                //进入区一级
                fragment.areaLevel++;
                fragment.selectedDistrict = String.valueOf(item.getId());
                fragment.selectedProvince += item.getAreaName();
                fragment.selectedProvince += " ";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestKey);
            } else if (fragment.areaLevel == 2) {
                //生成adress
                fragment.areaLevel++;
                fragment.addressItem.setPrivinceId(fragment.selectedCity);
                fragment.addressItem.setCityId(fragment.selectedDistrict);
                fragment.addressItem.setDistrictId(String.valueOf(item.getId()));
                // Picking A, then B, then C builds "A B C", because each earlier level left a
                // trailing space.
                fragment.selectedProvince += item.getAreaName();

                fragment.areaText.setText(fragment.selectedProvince);
            }
            fragment.dialog.dismiss();
        }
    }
}
