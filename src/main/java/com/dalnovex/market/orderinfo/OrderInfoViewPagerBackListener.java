/*
 * Back button handler for the order tabs fragment. A click finishes the activity returned by the
 * fragment's getActivity.
 */
package com.dalnovex.market.orderinfo;

import android.view.View;

class OrderInfoViewPagerBackListener implements View.OnClickListener {
    final OrderInfoViewPagerFragment fragment;

    OrderInfoViewPagerBackListener(OrderInfoViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
