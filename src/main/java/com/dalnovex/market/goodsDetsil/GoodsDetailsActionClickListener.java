/*
 * Closes the activity's spec popup when it is present and showing; clicking while it is hidden or
 * absent does nothing.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class GoodsDetailsActionClickListener implements View.OnClickListener {
    final GoodsDetailsActivity activity;

    GoodsDetailsActionClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.specPopup != null && activity.specPopup.isShowing()) {
            activity.specPopup.dismiss();
        }
    }
}
