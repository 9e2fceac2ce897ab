/*
 * Click listener that forwards a submit tap to RechangeFragment.createRechargeOrder, leaving all
 * order handling to that method.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class RechangeSubmitClickListener implements View.OnClickListener {
    final RechangeFragment fragment;

    RechangeSubmitClickListener(RechangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.createRechargeOrder();
    }
}
