/*
 * Click listener that shows the currency agreement page in WebViewActivity, started from the
 * recharge fragment's host activity, so the agreement can be read from that screen.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

import com.dalnovex.market.comments.WebViewActivity;

class RechangeAgreementClickListener implements View.OnClickListener {
    final RechangeFragment fragment;

    RechangeAgreementClickListener(RechangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(fragment.getActivity(), "http://wap.market.example/tmpl/currency/agreements.html?client=android");
    }
}
