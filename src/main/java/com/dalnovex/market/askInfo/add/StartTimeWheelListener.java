/*
 * Copies the wheel's selected string into fragment.startTime, which ConfirmWorkTimeClickListener
 * later splits on ':' into hour and minute.
 */
package com.dalnovex.market.askInfo.add;

import com.dalnovex.market.ui.widget.WheelView;

/**
 * Stores the start time picked on the wheel.
 */
class StartTimeWheelListener extends WheelView.OnWheelViewListener {
    final IAddOfferFragment fragment;

    StartTimeWheelListener(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        fragment.startTime = item;
    }
}
