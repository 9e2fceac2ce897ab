/*
 * Mirrors a check box state into CashMasonryFragment.agreed and then asks the fragment to refresh
 * its cash amount.
 */
package com.dalnovex.market.wealthCenter;

import android.widget.CompoundButton;

class CashMasonryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CashMasonryFragment fragment;

    CashMasonryCheckListener(CashMasonryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.agreed = isChecked;
        // Runs after the flag is set, so the refresh sees the new value.
        fragment.refreshCashAmount();
    }
}
