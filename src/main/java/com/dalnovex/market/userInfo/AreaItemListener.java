/*
 * Handles a tap in the area picker dialog and drives a three-step province, city and district
 * choice through the fragment's shared fields. Each of the first two taps records an id, sets or
 * extends areaText, raises areaLevel and asks the location presenter for the children of the
 * tapped area under the fragment's locationTag. The third tap completes the address and submits
 * it.
 */
package com.dalnovex.market.userInfo;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

import java.util.HashMap;

class AreaItemListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment fragment;

    AreaItemListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo areaInfo = (AreaInfo) parent.getAdapter().getItem(position);
        // A null item is ignored: the level does not change and the dialog stays open.
        if (areaInfo != null) {
            // areaLevel must be 0 before the first tap; the fragment resets it when the area row
            // is clicked.
            if (fragment.areaLevel == 0) {
                fragment.areaLevel++;
                fragment.areaText = "";
                fragment.provinceId = String.valueOf(areaInfo.getId());
                fragment.areaText = areaInfo.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.locationTag);
            } else if (fragment.areaLevel == 1) {
                fragment.areaLevel++;
                fragment.cityId = String.valueOf(areaInfo.getId());
                // Names are joined with single spaces, so picking province A, city B and district
                // C gives "A B C".
                fragment.areaText = fragment.areaText + " " + areaInfo.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.locationTag);
            } else if (fragment.areaLevel == 2) {
                fragment.areaLevel++;
                String.valueOf(areaInfo.getId());
                fragment.areaId = String.valueOf(areaInfo.getId());
                fragment.areaText = fragment.areaText + " " + areaInfo.getAreaName();
            }

            // Reached only after the district tap, when areaLevel has become 3; the joined text
            // and all three ids go out in one edit request.
            if (fragment.areaLevel > 2) {
                fragment.areaView.setText(fragment.areaText);
                HashMap<String, String> postData = new HashMap<>();
                postData.put("member_provinceid", fragment.provinceId);
                postData.put("member_cityid", fragment.cityId);
                postData.put("member_areaid", fragment.areaId);
                postData.put("member_areainfo", fragment.areaText);
                fragment.submitUserInfo(postData);
            }
            fragment.dialog.dismiss();
        }
    }
}
