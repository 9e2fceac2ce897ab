/*
 * Turns a buy-now click into a one-item order and opens the order screen. The popup is closed, the
 * typed quantity and goods id are packed into one ShopCartGoods inside a list, and that list goes
 * into a Bundle flagged as not coming from the shopping cart.
 */
package com.dalnovex.market.goodsDetsil;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.market.myOrder.MyOrderActivity;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class BuyNowClickListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;

    BuyNowClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.specPopup.dismissPopup();

        List<ShopCartGoods> goodsList = new ArrayList<ShopCartGoods>();

        ShopCartGoods shopCartGoods = new ShopCartGoods();
        // Integer.parseInt throws NumberFormatException if the quantity text is not a whole
        // number.
        shopCartGoods.setGoods_num(
                Integer.parseInt(activity.buyNumText.getText().toString()));
        shopCartGoods.setCart_id(
                Integer.parseInt(activity.goodsInfo.getGoods_info()
                        .getGoods_id()));
        shopCartGoods.setGoods_id(
                activity.goodsInfo.getGoods_info().getGoods_id());

        goodsList.add(shopCartGoods);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_shopping_cart", false);
        bundle.putSerializable("goods_list", (Serializable) goodsList);

        MyOrderActivity.start(activity, bundle);
    }
}
