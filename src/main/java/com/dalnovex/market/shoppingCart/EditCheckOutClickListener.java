package com.dalnovex.market.shoppingCart;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit mode's delete button: removes the selected goods from the cart in one request, their
 * cart ids joined by commas. ondeleteShoppingCartInfo reloads the cart.
 */
class EditCheckOutClickListener implements View.OnClickListener {
  final ShoppingCartFragment fragment;

  EditCheckOutClickListener(ShoppingCartFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    List<Integer> cartIds = this.fragment.adapter.getSelectedCartIds();
    if(cartIds.size() > 0) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("cart_id", TextUtils.join(",", cartIds));
      CoreBus.getCoreService(ShoppingCartPresenter.class).batchDeleteCart(map);
    }
    else {
      TipToast.showMessage("请勾选商品~");
    }
  }
}
