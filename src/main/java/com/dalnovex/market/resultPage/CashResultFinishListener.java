/*
 * Click handler that finishes the activity hosting a CashResultFragment, so tapping the page's
 * button leaves the result screen.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

class CashResultFinishListener implements View.OnClickListener {

    final CashResultFragment fragment;

    CashResultFinishListener(CashResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
