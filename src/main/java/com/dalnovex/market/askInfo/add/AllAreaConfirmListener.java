/*
 * Turns the whole area list into the offer's service range when the confirm button is tapped. It
 * writes the pipe-joined area ids into the fragment's serviceRange and a short label into
 * rangeView, then dismisses the fragment's dialog. If the list is empty it shows a toast and
 * leaves the dialog open.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.util2.TipToast;

import java.util.List;

class AllAreaConfirmListener implements View.OnClickListener {
    final IAddOfferFragment offerFragment;
    final List areaList;

    AllAreaConfirmListener(IAddOfferFragment offerFragment, List areaList) {
        this.offerFragment = offerFragment;
        this.areaList = areaList;
    }

    @Override
    public void onClick(View view) {
        // Only the first area's name goes into the label; later names are skipped because areas is
        // no longer empty.
        String areas = "";
        offerFragment.serviceRange = "";
        for (int i = 0; i < areaList.size(); i++) {
            if (areas.length() <= 0) {
                areas = areas + ((AreaInfo) areaList.get(i)).getAreaName();
            }
            // Every area id is appended followed by "|", so the string ends with a separator that
            // is stripped below.
            offerFragment.serviceRange = offerFragment.serviceRange + ((AreaInfo) areaList.get(i)).getId() + "|";

        }
        if (offerFragment.serviceRange.length() > 0) {
            offerFragment.serviceRange = offerFragment.serviceRange.substring(0,
                    offerFragment.serviceRange.length() - 1);
            // Example: ids 3 and 7 build "3|7|", which is trimmed to "3|7"; the split gives 2
            // parts, so the label becomes the first name plus "等".
            if (offerFragment.serviceRange.split("\\|").length > 1) {
                areas += "等";
            }
            offerFragment.rangeView.setText(areas);
            offerFragment.rangeView.setTextColor(Color.rgb(51, 51, 51));
            offerFragment.dialog.dismiss();
        } else {
            // An empty list leaves serviceRange as "" and the dialog stays open.
            TipToast.showMessage("请选择至少一个地区作为范围");
        }
    }
}
