/*
 * Resets the IOfferFragment filter. Sex, way and sort are reselected at index 0, and the label
 * shows "不限" with a green arrow. Only the list child, if present, gets setFilters with the current
 * indexes; the map child is not touched. Then the popup closes.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class IOfferResetClickListener implements View.OnClickListener {

    final IOfferFragment fragment;

    IOfferResetClickListener(IOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectSex(0);
        fragment.selectWay(0);
        fragment.selectSort(0);
        fragment.selectText.setText("不限");
        fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
        fragment.selectArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
        // The select calls above run first, so setFilters receives the indexes they leave behind.
        if (null != fragment.listFragment) {
            ((IOfferListFragment) fragment.listFragment).setFilters(
                    String.valueOf(fragment.sexIndex),
                    String.valueOf(fragment.wayIndex),
                    String.valueOf(fragment.sortIndex));
        }
        fragment.selectPopup.dismissPopup();

    }

}
