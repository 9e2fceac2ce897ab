/*
 * Copies the wheel's selected string into fragment.endTime, which ConfirmWorkTimeClickListener
 * later splits on ':' into hour and minute.
 */
package com.dalnovex.market.askInfo.add;

import com.dalnovex.market.ui.widget.WheelView;

/**
 * Stores the end time picked on the wheel.
 */
class EndTimeWheelListener extends WheelView.OnWheelViewListener {
    final IAddOfferFragment fragment;

    EndTimeWheelListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        fragment.endTime = item;
    }
}
