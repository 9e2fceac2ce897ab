/*
 * Touch listener that dismisses the fragment's voucher popup if it is showing. It returns false,
 * so the touched view still receives the event.
 */
package com.dalnovex.market.storeHomePage;

import android.view.MotionEvent;
import android.view.View;

class StoreHomeTouchDismissListener implements View.OnTouchListener {
    final StoreHomePageFragment fragment;

    StoreHomeTouchDismissListener(StoreHomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.voucherPopup.isShowing()) {
            fragment.voucherPopup.dismiss();
        }
        return false;
    }
}
