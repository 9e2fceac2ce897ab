/*
 * Drives a three-step province, city and district picker on the shared goods-detail fragment. Each
 * tap on an area row records the chosen area on the fragment and advances the fragment's
 * selectedLevel. For the first two steps it also asks the location presenter for the tapped area's
 * children under the fragment's requestTag. The fragment's selectedLevel, id fields and
 * selectedAreaName are shared state, so a fresh pick must start with selectedLevel at 0.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaPickerItemClickListener implements AdapterView.OnItemClickListener {

    final StockGoodsMainFragment fragment;

    AreaPickerItemClickListener(StockGoodsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A null row changes nothing, and the dialog is not dismissed either.
        AreaInfo entity = (AreaInfo) parent.getAdapter().getItem(position);
        if (entity != null) {
            // Level 0 clears the previously accumulated name, so a new province choice starts the
            // label text over.
            if (fragment.selectedLevel == 0) {
                fragment.selectedAreaName = "";
                fragment.selectedLevel++;
                fragment.selectedProvinceId = String.valueOf(entity.getId());
                fragment.selectedAreaName += " " + entity.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class)
                        .queryAreasByParent(entity.getId(), fragment.requestTag);
            } else if (fragment.selectedLevel == 1) {
                fragment.selectedLevel++;
                fragment.selectedCityId = String.valueOf(entity.getId());
                fragment.selectedAreaName += " " + entity.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class)
                        .queryAreasByParent(entity.getId(), fragment.requestTag);
            } else if (fragment.selectedLevel == 2) {
                // Level 2 sends no further query because a district is the last step.
                fragment.selectedLevel++;
                fragment.selectedDistrictId = String.valueOf(entity.getId());
                fragment.selectedAreaName += " " + entity.getAreaName();

                // The visible label changes only after the third pick. For example, selectedAreaName "
                // A B C" shows all three names.
                fragment.areaInfoText.setText("送至  " + fragment.selectedAreaName + "   有货");
            }
            // The dialog closes after every non-null pick, including picks at levels above 2,
            // where nothing else changes.
            fragment.dialog.dismiss();
        }

    }
}
