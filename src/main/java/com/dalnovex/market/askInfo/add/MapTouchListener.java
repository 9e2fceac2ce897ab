package com.dalnovex.market.askInfo.add;

import android.view.MotionEvent;
import android.view.View;

/**
 * Disables the parent scroll view while the user drags the map
 * so panning does not scroll the page.
 */
class MapTouchListener implements View.OnTouchListener {
    final AskInfoAddressFragment fragment;

    MapTouchListener(AskInfoAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any action except ACTION_UP, including the first down, stops the scroll view from
        // intercepting. Lifting the finger hands control back.
        if (motionEvent.getAction() == motionEvent.ACTION_UP) {
            fragment.addressScrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.addressScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the map still handle the touch.
        return false;
    }
}
