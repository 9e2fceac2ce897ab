/*
 * Finishes the activity hosting the offstore fragment when the attached view is clicked.
 */
package com.dalnovex.marketseller.bind;

import android.view.View;

class OffstoreFinishListener implements View.OnClickListener {
    final SellerOffstoreFragment fragment;

    OffstoreFinishListener(SellerOffstoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
