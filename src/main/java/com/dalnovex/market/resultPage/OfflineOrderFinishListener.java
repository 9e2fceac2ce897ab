/*
 * Click handler that finishes the activity hosting an OfflineOrderResultFragment, which is the
 * default action of that page's button.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

class OfflineOrderFinishListener implements View.OnClickListener {

    final OfflineOrderResultFragment fragment;

    OfflineOrderFinishListener(OfflineOrderResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
