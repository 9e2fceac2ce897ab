/*
 * Click handler that does nothing except show a fixed out-of-stock toast message; it never reads
 * or changes the activity it holds.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import com.dalnovex.market.util2.TipToast;

class OutOfStockClickListener implements View.OnClickListener {
    final GoodsDetailsActivity activity;

    OutOfStockClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TipToast.showMessage("库存不足~");
    }
}
