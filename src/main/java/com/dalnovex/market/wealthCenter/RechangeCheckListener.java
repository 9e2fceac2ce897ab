/*
 * Copies the check box state into RechangeFragment.agreed, then calls updateSubmitState, which
 * runs second so it sees the new flag.
 */
package com.dalnovex.market.wealthCenter;

import android.widget.CompoundButton;

class RechangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RechangeFragment fragment;

    RechangeCheckListener(RechangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.agreed = isChecked;
        fragment.updateSubmitState();
    }
}
