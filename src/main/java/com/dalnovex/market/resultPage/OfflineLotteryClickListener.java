/*
 * Opens a lottery web page for the order shown by OfflineOrderResultFragment, then finishes the
 * activity hosting that fragment.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

import com.dalnovex.market.comments.WebViewActivity;

class OfflineLotteryClickListener implements View.OnClickListener {

    final OfflineOrderResultFragment fragment;

    OfflineLotteryClickListener(OfflineOrderResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // storeId and paySn are read straight from the fragment's fields. If either one is null,
        // it is concatenated as the text "null".
        String url = "http://wap.mall.example/tmpl/advertising/promotion_lottery_plugin.html?store_id=" + fragment.storeId + "&pay_sn=" + fragment.paySn;
        WebViewActivity.start(fragment.getActivity(), url);
        // The activity is finished after the web page starts, so going back from that page does
        // not return to this result screen.
        fragment.getActivity().finish();
    }

}
