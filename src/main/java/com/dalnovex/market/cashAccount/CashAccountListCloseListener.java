/*
 * Click listener that finishes the CashAccountListActivity it holds; the activity sets it on its
 * back button.
 */
package com.dalnovex.market.cashAccount;

import android.view.View;

class CashAccountListCloseListener implements View.OnClickListener {
    final CashAccountListActivity activity;

    CashAccountListCloseListener(CashAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
