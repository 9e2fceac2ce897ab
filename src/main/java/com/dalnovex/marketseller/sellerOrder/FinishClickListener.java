/*
 * Click handler that closes the EditDeliveryActivity passed to its constructor, so any view it is
 * set on acts as a close button.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final EditDeliveryActivity activity;

    FinishClickListener(EditDeliveryActivity editDeliveryActivity) {
        activity=editDeliveryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
