/*
 * Drives the three-level area picker of the free-store fragment. Each tap in the address dialog
 * advances fragment.areaStep and either queries the tapped area's children or, at the last level,
 * commits the choice. The next level's list comes back through the fragment's notifyAreaInfo,
 * which opens a fresh dialog, so this one is dismissed after every non-null tap.
 */
package com.dalnovex.marketseller.bind;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final SellerOffstoreFreeFragment fragment;

    AreaItemClickListener(SellerOffstoreFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo areaInfo = (AreaInfo) parent.getAdapter().getItem(position);
        if (areaInfo != null) {
            // Steps 0 and 1 record the pick only in temp fields and re-query with requestTag, so
            // the reply passes notifyAreaInfo's tag check.
            if (fragment.areaStep == 0) {
                fragment.areaStep += 1;
                fragment.tempProvinceId = String.valueOf(areaInfo.getId());
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            } else if (fragment.areaStep == 1) {
                fragment.areaStep += 1;
                fragment.tempCityId = String.valueOf(areaInfo.getId());
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.requestTag);
            } else if (fragment.areaStep == 2) {
                // Step 2 copies the temp ids into the live filter together, so stopping part way
                // leaves the committed filter unchanged. areaStep then becomes 3, and further taps
                // only dismiss until the sort click resets it to 0.
                fragment.areaStep += 1;
                fragment.provinceId = fragment.tempProvinceId;
                fragment.cityId = fragment.tempCityId;
                fragment.areaId = String.valueOf(areaInfo.getId());
                fragment.sortText.setText(areaInfo.getAreaName());
                fragment.sortText.setTextColor(Color.rgb(100, 163, 48));
                fragment.sortArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
                fragment.loadFirstPage();
            }
            fragment.addressDialog.dismiss();
        }
    }
}
