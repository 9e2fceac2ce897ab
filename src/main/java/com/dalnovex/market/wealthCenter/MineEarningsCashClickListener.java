/*
 * Click listener from the earnings tab that opens CashMasonryActivity, started from the host
 * activity of WealthCenterMineEarningsFragment.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class MineEarningsCashClickListener implements View.OnClickListener {
    final WealthCenterMineEarningsFragment fragment;

    MineEarningsCashClickListener(WealthCenterMineEarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CashMasonryActivity.start(fragment.getActivity());
    }
}
