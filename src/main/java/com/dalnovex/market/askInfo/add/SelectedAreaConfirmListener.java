/*
 * Builds the offer's service range from only the areas marked selected when confirm is tapped. The
 * selected ids are joined with "|" into the fragment's serviceRange, and rangeView shows the first
 * selected name. When nothing is selected, a toast appears and the dialog stays open.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.util2.TipToast;

import java.util.List;

class SelectedAreaConfirmListener implements View.OnClickListener {
    final IAddOfferFragment offerFragment;
    final List areaList;

    SelectedAreaConfirmListener(IAddOfferFragment offerFragment, List areaList) {
        this.offerFragment = offerFragment;
        this.areaList = areaList;
    }

    @Override
    public void onClick(View view) {
        String areas = "";
        offerFragment.serviceRange = "";
        for (int i = 0; i < areaList.size(); i++) {
            // Unselected areas add neither a name nor an id.
            if (((AreaInfo) areaList.get(i)).isSellected()) {
                if (areas.length() <= 0) {
                    // The label keeps only the first selected name.
                    areas = areas + ((AreaInfo) areaList.get(i)).getAreaName();
                }
                offerFragment.serviceRange = offerFragment.serviceRange + ((AreaInfo) areaList.get(i)).getId()
                        + "|";
            }
        }
        if (offerFragment.serviceRange.length() > 0) {
            offerFragment.serviceRange = offerFragment.serviceRange.substring(0,
                    offerFragment.serviceRange.length() - 1);
            // Example: selected ids 5, 9 and 12 give "5|9|12" after trimming; three parts is more
            // than one, so "等" is appended to the first name.
            if (offerFragment.serviceRange.split("\\|").length > 1) {
                areas += "等";
            }
            offerFragment.rangeView.setText(areas);
            offerFragment.rangeView.setTextColor(Color.rgb(51, 51, 51));
            offerFragment.dialog.dismiss();
        } else {
            // With no area selected serviceRange stays "", so the dialog is not dismissed.
            TipToast.showMessage("请选择至少一个地区作为范围");
        }
    }
}
