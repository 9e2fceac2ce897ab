/*
 * Stores the tapped second-level AskClassifyItem's parent id and id on the fragment, shows its
 * name in fragment.classifyText in dark grey and closes fragment.classifyPopup. Both ids are
 * overwritten on every tap, so only the last pick counts.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

/**
 * Records the picked second-level category (parent/id) and
 * shows its name on the category field.
 */
class NeedCategoryClickListener implements AdapterView.OnItemClickListener {
    final IAddNeedFragment fragment;

    NeedCategoryClickListener(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* 下拉Spinner列表项点击响应 */
        AskClassifyItem askClassifyItem = (AskClassifyItem) parent.getAdapter().getItem(position);
        fragment.classifyParentId = askClassifyItem.getIc_pid();
        fragment.classifyId = askClassifyItem.getIc_id();

        fragment.classifyText.setText(askClassifyItem.getIc_name());
        fragment.classifyText.setTextColor(Color.rgb(51, 51, 51));
        fragment.classifyPopup.dismiss();
    }
}
