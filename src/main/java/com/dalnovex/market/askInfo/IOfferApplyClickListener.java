/*
 * Applies the choice from the IOfferFragment filter popup. It joins the texts of the selected sex,
 * way and sort views into a label and shows it and the arrow in green. It passes the three indexes
 * as strings to setFilters on whichever of the list and map children exist, and closes the popup.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class IOfferApplyClickListener implements View.OnClickListener {

    final IOfferFragment fragment;

    IOfferApplyClickListener(IOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With sexIndex 0, wayIndex 1 and sortIndex 2, the label reads
        // sexViews[0]|wayViews[1]|sortViews[2]. Each index must lie within its view array.
        fragment.selectText
                .setText(fragment.sexViews[fragment.sexIndex].getText()
                        + "|"
                        + fragment.wayViews[fragment.wayIndex]
                        .getText()
                        + "|"
                        + fragment.sortViews[fragment.sortIndex]
                        .getText());
        fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
        fragment.selectArrow.setImageResource(R.drawable.common_icon_arrow_down_green);
        // Each child receives the same three strings, e.g. "0", "1", "2", so list and map share
        // one filter. A null child is skipped.
        if (null != fragment.listFragment) {
            ((IOfferListFragment) fragment.listFragment).setFilters(
                    String.valueOf(fragment.sexIndex),
                    String.valueOf(fragment.wayIndex),
                    String.valueOf(fragment.sortIndex));
        }
        if (null != fragment.mapFragment) {
            ((IOfferMapFragment) fragment.mapFragment).setFilters(String
                            .valueOf(fragment.sexIndex),
                    String.valueOf(fragment.wayIndex),
                    String.valueOf(fragment.sortIndex));
        }
        // The popup closes only after both children have been updated.
        fragment.selectPopup.dismissPopup();

    }

}
