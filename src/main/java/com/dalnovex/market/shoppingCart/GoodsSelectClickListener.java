/*
 * Click handler that flips one goods item's selected flag and redraws the whole list so its check
 * mark follows. It then recomputes the adapter's selection state and totals from the changed flag.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

class GoodsSelectClickListener implements View.OnClickListener {
  final ShoppingCartAdapter adapter;
  final ShopCartGoods goods;

  GoodsSelectClickListener(ShoppingCartAdapter adapter, ShopCartGoods goods) {
    super();
    this.adapter = adapter;
    this.goods = goods;
  }

  @Override
  public void onClick(View v) {
    // 勾选商品
    if(this.goods.isSelected()) {
      this.goods.setSelected(false);
    }
    else {
      this.goods.setSelected(true);
    }

    this.adapter.notifyDataSetChanged();
    this.adapter.updateSelectionAndTotal();
  }
}
