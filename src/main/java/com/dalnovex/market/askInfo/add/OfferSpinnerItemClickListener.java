package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * On a selected entry, writes its text into the view
 * and closes the popup. Mutates fragment.unitName.
 */
class OfferSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final IAddOfferFragment fragment;

    OfferSpinnerItemClickListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be Strings. The pick is stored in unitName and shown, then
        // classifyPopup is dismissed.
        fragment.unitName = (String) parent.getAdapter().getItem(position);
        fragment.unusedTextView.setText(fragment.unitName);
        fragment.unusedTextView.setTextColor(Color.rgb(51, 51, 51));

        fragment.classifyPopup.dismiss();
    }
}
