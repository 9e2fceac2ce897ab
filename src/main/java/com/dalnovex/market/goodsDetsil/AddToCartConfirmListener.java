/*
 * On a confirm click, dismisses the spec popup and then asks the activity to add the current goods
 * to the cart with the quantity string typed in buyNumText.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class AddToCartConfirmListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;

    AddToCartConfirmListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.specPopup.dismissPopup();

        activity.addToCart(activity.goodsInfo.getGoods_info()
                .getGoods_id(), activity.buyNumText.getText()
                .toString());
    }
}
