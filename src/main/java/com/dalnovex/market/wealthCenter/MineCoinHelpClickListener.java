/*
 * Click listener that opens the fixed currency help page inside WebViewActivity from the coin
 * fragment's host activity; MineEarningsHelpClickListener loads the same address.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

import com.dalnovex.market.comments.WebViewActivity;

class MineCoinHelpClickListener implements View.OnClickListener {
    final WealthCenterMineCoinFragment fragment;

    MineCoinHelpClickListener(WealthCenterMineCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(fragment.getActivity(), "http://wap.market.example/tmpl/currency/helps.html?client=android");
    }
}
