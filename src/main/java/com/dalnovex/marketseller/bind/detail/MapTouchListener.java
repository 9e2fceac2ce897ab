/*
 * Lets the map take drag gestures inside the fragment's scroll view. While a touch is in progress,
 * the scroll view is told not to intercept it. On ACTION_UP, interception is allowed again.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final SellerApplyOffstoreDetailFragment fragment;

    MapTouchListener(SellerApplyOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the map view still receives and handles
        // it.
        return false;
    }
}
