/*
 * Drives a three-step province, city and district pick in the fragment's area dialog, one level
 * per click. Each click stores the chosen area's id for the current level and appends its name to
 * selectedArea. The first two levels then ask the location presenter for that area's child areas
 * under the fragment's request tag, and the third writes the finished label to areaText.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaSelectListener implements AdapterView.OnItemClickListener {

    final GoodsMainFragment fragment;

    AreaSelectListener(GoodsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AreaInfo areaInfo = (AreaInfo) parent.getAdapter()
                .getItem(position);

        if (areaInfo != null) {

            if (fragment.areaIndex == 0) {

                // Starting at the first level clears the earlier text, so picks A, B, C build " A
                // B C" with a leading space.
                fragment.selectedArea = "";
                fragment.areaIndex++;

                fragment.provinceId = String.valueOf(areaInfo.getId());
                fragment.selectedArea += " " + areaInfo.getAreaName();

                CoreBus.getCoreService(ILocationPresenter.class)
                        .queryAreasByParent(areaInfo.getId(),
                                fragment.requestTag);


            } else if (fragment.areaIndex == 1) {

                fragment.areaIndex++;
                fragment.cityId = String.valueOf(areaInfo.getId());
                fragment.selectedArea += " " + areaInfo.getAreaName();

                CoreBus.getCoreService(ILocationPresenter.class)
                        .queryAreasByParent(areaInfo.getId(),
                                fragment.requestTag);


            } else if (fragment.areaIndex == 2) {

                fragment.areaIndex++;
                fragment.districtId = String.valueOf(areaInfo.getId());
                fragment.selectedArea += " " + areaInfo.getAreaName();

                fragment.areaText.setText("送至  " + fragment.selectedArea + "   有货");

            }
            // Runs after every non-null pick, even at index 3 or more where nothing else changes;
            // a null item leaves the dialog open.
            fragment.areaDialog.dismiss();
        }
    }

}
