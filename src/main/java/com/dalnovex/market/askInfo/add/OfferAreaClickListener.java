/*
 * Steps fragment.areaMode from 0 to 1 to 2, each time asking ILocationPresenter for the children
 * of the picked area under fragment.requestTag. Nothing about the picked area itself is stored.
 * Every non-null pick closes fragment.dialog, including picks at mode 2 or higher, which neither
 * query nor advance.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

/**
 * Drills down province -> city -> district using
 * areaMode; the district pick only dismisses the dialog.
 */
class OfferAreaClickListener implements AdapterView.OnItemClickListener {
    final IAddOfferFragment fragment;

    OfferAreaClickListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null item skips both the query and the dismiss, so the dialog stays open.
        AreaInfo item = (AreaInfo) parent.getAdapter().getItem(position);
        if (item != null) {
            if (fragment.areaMode == 0) {
                //进入市一级
                fragment.areaMode++;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestTag);
            } else if (fragment.areaMode == 1) {
                //进入区一级
                fragment.areaMode++;
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(item.getId(), fragment.requestTag);
            }
            fragment.dialog.dismiss();
        }
    }
}
