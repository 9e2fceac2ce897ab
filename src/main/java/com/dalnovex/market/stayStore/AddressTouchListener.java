/*
 * Touch handler for a view inside DetailAddressActivity's scroll view: every touch first clears
 * focus from addressEdit, then controls whether the scroll view may intercept the gesture.
 */
package com.dalnovex.market.stayStore;

import android.view.MotionEvent;
import android.view.View;

class AddressTouchListener implements View.OnTouchListener {
    final DetailAddressActivity activity;

    AddressTouchListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.addressEdit.clearFocus();
        //可滚动view的touch时间中加入如下两句
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The finger lifting ends the gesture, so interception is allowed again; every other
            // action keeps it blocked while the gesture runs.
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }

}
