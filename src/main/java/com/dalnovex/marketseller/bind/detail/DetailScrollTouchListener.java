/*
 * Stops fragment.scrollView from taking over touches during a gesture on the attached view, and
 * lets it intercept again on ACTION_UP.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.MotionEvent;
import android.view.View;

class DetailScrollTouchListener implements View.OnTouchListener {
    final SellerOffstoreDetailFragment fragment;

    DetailScrollTouchListener(SellerOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
