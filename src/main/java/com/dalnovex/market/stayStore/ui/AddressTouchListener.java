/*
 * Touch handler shared with DetailAddressTmpActivity that keeps the enclosing scroll view from
 * stealing a gesture while it is in progress.
 */
package com.dalnovex.market.stayStore.ui;

import android.view.MotionEvent;
import android.view.View;

class AddressTouchListener implements View.OnTouchListener {
    final DetailAddressTmpActivity activity;

    AddressTouchListener(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs on every event, so any touch here takes focus away from the address field.
        activity.edtAddress.clearFocus();
        // Any action other than ACTION_UP, such as down or move, blocks interception; lifting the
        // finger releases it. Returning false leaves the event to the view's own handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
