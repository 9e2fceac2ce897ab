/*
 * Walks the user through a three-level area pick in the fragment's address dialog: city, then
 * district, then street. Each pick advances fragment.locationMode, records the picked id and name
 * on the fragment, and asks ILocationPresenter for the next level's children under
 * fragment.uniqueTag. The third pick builds the joined id string, saves it to AppPreferences,
 * broadcasts ontIndexAreaChange to IMainClient subscribers and reloads the main data.
 */
package com.dalnovex.market.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.main.IMainClient;
import framework.prefs.AppPreferences;

class AreaPickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;

    AreaPickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item leaves every field unchanged and keeps the dialog open, because the dismiss
        // call is inside this check.
        AreaInfo info = (AreaInfo) parent.getAdapter().getItem(position);
        if (info != null) {
            // locationMode works as a step counter: 0 takes the city, 1 the district, 2 the
            // street. At 3 or above a pick changes nothing and only closes the dialog.
            if (fragment.locationMode == 0) {
                fragment.locationMode++;
                fragment.selectedCity = String.valueOf(info.getId());
                // lastQuery gets a name and a ";" for the first two levels, but the street name is
                // appended with no trailing separator.
                fragment.lastQuery += info.getAreaName();
                fragment.lastQuery += ";";
                fragment.selectedArea += info.getAreaName();
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(info.getId(),
                        fragment.uniqueTag);
            } else if (fragment.locationMode == 1) {
                fragment.locationMode++;
                fragment.selectedDistrict = String.valueOf(info.getId());
                fragment.selectedArea += info.getAreaName();
                fragment.lastQuery += info.getAreaName();
                fragment.lastQuery += ";";
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(info.getId(),
                        fragment.uniqueTag);
            } else if (fragment.locationMode == 2) {
                fragment.locationMode++;
                fragment.selectedStreet = String.valueOf(info.getId());
                fragment.lastQuery += info.getAreaName();
                fragment.selectedArea += info.getAreaName();
                // 去设置title显示值
                fragment.locationView.setText(info.getAreaName());
                // 发送一个集合的区域ID(A1;A2;A3)
                String areaIdRes = "";
                // Each slot is joined with ";" even when its id is empty. City 12, district 345
                // and street 6789 give "12;345;6789"; an empty district gives "12;;6789".
                if (!TextUtils.isEmpty(fragment.selectedCity)) {
                    areaIdRes += fragment.selectedCity;
                }
                areaIdRes += ";";
                if (!TextUtils.isEmpty(fragment.selectedDistrict)) {
                    areaIdRes += fragment.selectedDistrict;
                }
                areaIdRes += ";";

                if (!TextUtils.isEmpty(fragment.selectedStreet)) {
                    areaIdRes += fragment.selectedStreet;
                }
                // 区域ID变化通知(首页刷新)
                AppPreferences.getPreferences().setIndexAreaId(areaIdRes);
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMainClient.class,
                        "ontIndexAreaChange");
                fragment.requestMainData();
            }
            // This runs after every non-null pick, including the first two levels whose child
            // query was just sent.
            fragment.addressDialog.dismiss();
        }
    }
}
