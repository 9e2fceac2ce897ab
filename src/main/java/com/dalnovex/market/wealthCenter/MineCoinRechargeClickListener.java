/*
 * Click listener from the coin tab that opens RechangeActivity, started from the host activity of
 * WealthCenterMineCoinFragment.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class MineCoinRechargeClickListener implements View.OnClickListener {
    final WealthCenterMineCoinFragment fragment;

    MineCoinRechargeClickListener(WealthCenterMineCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RechangeActivity.start(fragment.getActivity());
    }
}
