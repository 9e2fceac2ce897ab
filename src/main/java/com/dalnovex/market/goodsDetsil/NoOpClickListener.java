/*
 * Click listener whose handler has an empty body, so a click on its view has no effect.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;

    NoOpClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // DO NOTHING
    }
}
