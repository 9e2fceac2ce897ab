/*
 * Click handler for one cart row's plus control. It reads the count shown in the row and raises it
 * by one in the goods model, in the text field and in the adapter's totals. It then sends the new
 * quantity with the cart id to the server through the shopping cart presenter.
 */
package com.dalnovex.market.shoppingCart;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

import java.util.HashMap;
import java.util.Map;

class IncreaseQuantityClickListener implements View.OnClickListener {
  final ShoppingCartAdapter adapter;
  final ShoppingCartAdapter.SecondViewHolder holder;
  final ShopCartGoods goods;

  IncreaseQuantityClickListener(ShoppingCartAdapter adapter, ShoppingCartAdapter.SecondViewHolder holder, ShopCartGoods goods) {
    super();
    this.adapter = adapter;
    this.holder = holder;
    this.goods = goods;
  }

  @Override
  public void onClick(View v) {
    // 加 数量
    if(!TextUtils.isEmpty(this.holder.numsText.getText().toString().trim())) {
      int count = Integer.parseInt(this.holder.numsText.getText().toString().trim());
      this.goods.setGoods_num(count + 1);
      this.holder.numsText.setText(String.valueOf(count + 1));
      this.adapter.updateSelectionAndTotal();

      Map<String, String> map = new HashMap<String, String>();
      map.put("cart_id", String.valueOf(this.goods.getCart_id()));
      map.put("quantity", String.valueOf(count + 1));
      CoreBus.getCoreService(ShoppingCartPresenter.class).updateQuantity(map);
    }
  }
}
