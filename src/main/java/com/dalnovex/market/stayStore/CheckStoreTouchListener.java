/*
 * Touch handler in CheckStoreActivity that dismisses the popup window if it is showing, and
 * returns false so the touch still reaches its view.
 */
package com.dalnovex.market.stayStore;

import android.view.MotionEvent;
import android.view.View;

class CheckStoreTouchListener implements View.OnTouchListener {
    final CheckStoreActivity activity;

    CheckStoreTouchListener(CheckStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        return false;
    }

}
