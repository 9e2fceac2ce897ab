/*
 * Lowers the buy quantity in buyNumText by one, never below 1: 2 becomes 1, while 1 stays 1.
 * Non-numeric text makes parseInt throw.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class QuantityDecrementListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;

    QuantityDecrementListener(GoodsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int num = Integer.parseInt(activity.buyNumText.getText().toString());

        if (num > 1) {
            num--;
            activity.buyNumText.setText(String.valueOf(num));
        }
    }
}
