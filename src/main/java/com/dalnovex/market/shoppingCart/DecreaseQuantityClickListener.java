/*
 * Click handler for one cart row's minus control. It reads the count shown in the row and, if that
 * count is above one, lowers it by one in the goods model, in the text field and in the adapter's
 * totals. It then sends the new quantity with the cart id to the server through the shopping cart
 * presenter.
 */
package com.dalnovex.market.shoppingCart;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

import java.util.HashMap;
import java.util.Map;

class DecreaseQuantityClickListener implements View.OnClickListener {
  final ShoppingCartAdapter adapter;
  final ShoppingCartAdapter.SecondViewHolder holder;
  final ShopCartGoods goods;

  DecreaseQuantityClickListener(ShoppingCartAdapter adapter, ShoppingCartAdapter.SecondViewHolder holder, ShopCartGoods goods) {
    super();
    this.adapter = adapter;
    this.holder = holder;
    this.goods = goods;
  }

  @Override
  public void onClick(View v) {
    // 减数量
    if(!TextUtils.isEmpty(this.holder.numsText.getText().toString().trim())) {
      int count = Integer.parseInt(this.holder.numsText.getText().toString().trim());
      // A count of 1 is the floor, so tapping minus at 1 does nothing, while 3 becomes 2.
      if(count > 1) {
        this.goods.setGoods_num(count - 1);
        this.holder.numsText.setText(String.valueOf(count - 1));
        this.adapter.updateSelectionAndTotal();

        // 保存后台
        Map<String, String> map = new HashMap<String, String>();
        map.put("cart_id", String.valueOf(this.goods.getCart_id()));
        map.put("quantity", String.valueOf(count - 1));
        CoreBus.getCoreService(ShoppingCartPresenter.class).updateQuantity(map);
      }
    }
  }
}
