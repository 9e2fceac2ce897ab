/*
 * Handles a pick in the area dialog of EditAddressFragment and moves the picker one level down:
 * province, then city, then district. Each pick increments the fragment's areaLevel, stores the
 * chosen id and appends the name to areaName. Province and city picks also query the children
 * under the same requestTag, and the answer reopens the dialog through notifyAreaInfo. Every pick
 * dismisses the current dialog.
 */
package com.dalnovex.market.addressList;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final EditAddressFragment fragment;

    AreaItemClickListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AreaInfo areaInfo = (AreaInfo)adapterView.getAdapter().getItem(position);
        if (areaInfo != null) {
            if (fragment.areaLevel == 0) {//省数据
                fragment.areaLevel++;
                fragment.areaName = "";
                fragment.selectedProvinceId = String.valueOf(areaInfo.getId());
                fragment.areaName = areaInfo.getAreaName();
                // The children of the province come back to EditAddressFragment.notifyAreaInfo,
                // which opens the city list.
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            }else if (fragment.areaLevel == 1) {//市数据
                fragment.areaLevel++;
                fragment.selectedCityId = String.valueOf(areaInfo.getId());
                fragment.areaName = fragment.areaName + " " + areaInfo.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            }else if (fragment.areaLevel == 2) {//县区数据
                fragment.areaLevel++;
                String.valueOf(areaInfo.getId());
                fragment.selectedAreaId = String.valueOf(areaInfo.getId());
                fragment.areaName = fragment.areaName + " " + areaInfo.getAreaName();
            }
            // This is true after a city pick, where the level becomes 2, and after a district
            // pick, where it becomes 3. For example, picking province A then city B shows "A B"
            // and commits both ids, and picking district C then shows "A B C" and commits the
            // district id.
            if (fragment.areaLevel >= 2) {
                fragment.areaText.setText(fragment.areaName);
                fragment.areaText.setTextColor(Color.rgb(51, 51, 51));

                // Only here do the selected ids become the ids that the save step checks and
                // sends.
                fragment.provinceId = fragment.selectedProvinceId;
                fragment.cityId = fragment.selectedCityId;
                fragment.areaId = fragment.selectedAreaId;
            }
            fragment.areaDialog.dismiss();
        }
    }
}
