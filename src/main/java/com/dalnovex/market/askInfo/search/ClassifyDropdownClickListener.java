/*
 * Handles a tap on a row in the classify dropdown popup. It copies the row's parent id and own id
 * into the fragment's filter fields, turns the classify header text and arrow green, reloads the
 * list from page 0 and then closes the popup, working directly on the fragment's package-visible
 * fields.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

class ClassifyDropdownClickListener implements AdapterView.OnItemClickListener {
    final AskSearchOfferFragment fragment;

    ClassifyDropdownClickListener(AskSearchOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter behind the popup must hold AskClassifyItem objects, or this cast throws.
        AskClassifyItem item = (AskClassifyItem) parent.getAdapter().getItem(position);
        // Both ids are set before loadPage(0), so the reload uses the new category.
        fragment.classifyId = item.getIc_pid();
        fragment.classifySubId = item.getIc_id();
        fragment.classifyText.setText(item.getIc_name());
        fragment.classifyText.setTextColor(Color.rgb(100, 163, 48));
        fragment.classifyImage.setImageResource(R.drawable.common_icon_arrow_down_green);
        fragment.loadPage(0);
        fragment.classifyPopup.dismiss();
    }
}
