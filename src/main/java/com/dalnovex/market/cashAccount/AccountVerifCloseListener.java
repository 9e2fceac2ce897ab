/*
 * Click listener that finishes the AccountVerifActivity it was built with, whatever view it is set
 * on.
 */
package com.dalnovex.market.cashAccount;

import android.view.View;

class AccountVerifCloseListener implements View.OnClickListener {
    final AccountVerifActivity activity;

    AccountVerifCloseListener(AccountVerifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
