/*
 * Closes the seller login activity when the header back button it is attached to gets clicked.
 */
package com.dalnovex.marketseller.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final SellerLoginActivity activity;

  BackClickListener(SellerLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.finish();
  }

}
