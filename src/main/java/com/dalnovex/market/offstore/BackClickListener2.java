/*
 * Click handler that, like the first back listener, finishes the entire activity hosting the given
 * detail-info fragment.
 */
package com.dalnovex.market.offstore;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final OffstoreDetailInfoFragment fragment;

    BackClickListener2(OffstoreDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();

    }
}
