/*
 * Click listener that finishes the AddCashAccountActivity it holds when the view it is registered
 * on is clicked.
 */
package com.dalnovex.market.cashAccount;

import android.view.View;

class AddCashAccountCloseListener implements View.OnClickListener {
    final AddCashAccountActivity activity;

    AddCashAccountCloseListener(AddCashAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
