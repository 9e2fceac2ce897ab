/*
 * Click handler that starts the order screen with the cart's selected goods and logs an analytics
 * event when something is selected. Otherwise it shows a toast asking the user to tick goods.
 */
package com.dalnovex.market.shoppingCart;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.market.myOrder.MyOrderActivity;
import com.dalnovex.market.util2.TipToast;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class CheckoutClickListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  CheckoutClickListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Both totals must be above zero, so an empty selection or a zero-priced selection falls
    // through to the toast.
    if(this.fragment.totalPrice > 0 && this.fragment.totalCount > 0) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("is_from_shopping_cart", true);
      bundle.putSerializable("goods_list", (Serializable)this.fragment.adapter.getSelectedGoods());
      MyOrderActivity.start(this.fragment.getActivity(), bundle);
      MobclickAgent.onEvent(this.fragment.getActivity(), "check_godds");
    }
    else {
      TipToast.showMessage("请勾选商品~");
    }
  }
}
