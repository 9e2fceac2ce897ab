/*
 * Raises the buy quantity by one while it is at most 999, so 999 becomes 1000 and 1000 is left
 * unchanged.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class QuantityIncrementListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;

    QuantityIncrementListener(GoodsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int num = Integer.parseInt(activity.buyNumText.getText().toString());
        if (num <= 999) {
            num++;
            activity.buyNumText.setText(String.valueOf(num));
        }
    }
}
