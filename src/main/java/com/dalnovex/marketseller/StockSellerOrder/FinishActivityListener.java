/*
 * Click listener that closes the StockOrderActivity it was given; the activity sets it on its
 * toolbar back button.
 */
package com.dalnovex.marketseller.StockSellerOrder;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
        final StockOrderActivity activity;
        
        FinishActivityListener(StockOrderActivity act) {
            activity = act;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
 }
