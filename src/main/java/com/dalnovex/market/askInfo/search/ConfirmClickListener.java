/*
 * Applies the choices made in the select popup. It shows the three picked labels joined by "|" in
 * the header, turns the header green and stores each picked index as a string filter. It then
 * reloads page 0 and closes the popup.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.view.View;

import com.dalnovex.market.supermarket.R;

class ConfirmClickListener implements View.OnClickListener {
    final AskSearchOfferFragment fragment;

    ConfirmClickListener(AskSearchOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectText.setText(fragment.sexOptions[fragment.sexIndex].getText() + "|" + fragment.wayOptions[fragment.wayIndex].getText() + "|" + fragment.sortOptions[fragment.sortIndex].getText());
        fragment.selectText.setTextColor(Color.rgb(100, 163, 48));
        fragment.selectImage.setImageResource(R.drawable.common_icon_arrow_down_green);
        // Filters are the raw option indexes; for example, picking the third sort option gives
        // sortId "2".
        fragment.memberSex = String.valueOf(fragment.sexIndex);
        fragment.serviceType = String.valueOf(fragment.wayIndex);
        fragment.sortId = String.valueOf(fragment.sortIndex);
        fragment.loadPage(0);
        fragment.selectPopup.dismiss();
    }
}
