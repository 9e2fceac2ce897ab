/*
 * Click handler that finishes the activity hosting an ExchangeResultFragment, so tapping the
 * page's button leaves the result screen.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

class ExchangeResultFinishListener implements View.OnClickListener {

    final ExchangeResultFragment fragment;

    ExchangeResultFinishListener(ExchangeResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
