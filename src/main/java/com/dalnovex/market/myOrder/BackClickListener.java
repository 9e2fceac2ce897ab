/*
 * Finishes the stored MyOrderActivity when the view it is set on is clicked, which closes that
 * screen.
 */
package com.dalnovex.market.myOrder;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    BackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
