/*
 * Click listener that opens the currency help page in WebViewActivity from the earnings fragment's
 * host activity; it loads the same address as the coin tab's help link.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

import com.dalnovex.market.comments.WebViewActivity;

class MineEarningsHelpClickListener implements View.OnClickListener {
    final WealthCenterMineEarningsFragment fragment;

    MineEarningsHelpClickListener(WealthCenterMineEarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(fragment.getActivity(), "http://wap.market.example/tmpl/currency/helps.html?client=android");
    }
}
