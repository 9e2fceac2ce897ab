/*
 * Homepage phone button handler that ignores the store data and always shows a toast saying the
 * store has left no contact number.
 */
package com.dalnovex.market.offstore;

import android.view.View;

import com.dalnovex.market.util2.TipToast;

class PhoneClickListener implements View.OnClickListener {
    final OffstoreHomepageFragment fragment;

    PhoneClickListener(OffstoreHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TipToast.showMessage("该门店暂未留下联系号码");
    }
}
