package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * On a selected end-time value, records the choice, writes the display text
 * and dismisses the popup. Mutates fragment.endTime.
 */
class NeedSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final IAddNeedFragment fragment;

    NeedSpinnerItemClickListener(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Adapter items must be Strings because they are cast directly. The pick is stored in endTime
     * before it is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* 下拉Spinner列表项点击响应 */
        fragment.endTime = (String) parent.getAdapter().getItem(position);
        fragment.endTimeText.setText(fragment.endTime);
        fragment.endTimeText.setTextColor(Color.rgb(51, 51, 51));

        fragment.endTimePopup.dismiss();
    }
}
