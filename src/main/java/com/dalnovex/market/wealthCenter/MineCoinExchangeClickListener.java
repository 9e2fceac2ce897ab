/*
 * Click listener from the coin tab that opens ExchangeActivity, using the host activity of
 * WealthCenterMineCoinFragment as the starting context.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class MineCoinExchangeClickListener implements View.OnClickListener {
    final WealthCenterMineCoinFragment fragment;

    MineCoinExchangeClickListener(WealthCenterMineCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ExchangeActivity.start(fragment.getActivity());
    }
}
