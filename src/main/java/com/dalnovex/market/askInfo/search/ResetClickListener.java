/*
 * Resets all three option groups in the select popup to their first entries. It neither reloads
 * nor dismisses anything; applying filters is ConfirmClickListener's job.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final AskSearchOfferFragment fragment;

    ResetClickListener(AskSearchOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectSex(0);
        fragment.selectWay(0);
        fragment.selectSort(0);
    }
}
