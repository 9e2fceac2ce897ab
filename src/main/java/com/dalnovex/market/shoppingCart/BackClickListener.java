/*
 * Click handler that finishes the activity hosting the given shopping cart fragment, closing the
 * screen on tap.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  BackClickListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // 返回键
    this.fragment.getActivity().finish();
  }
}
