/*
 * Click handler that finishes the whole activity hosting the given detail-info fragment, not only
 * the fragment itself.
 */
package com.dalnovex.market.offstore;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OffstoreDetailInfoFragment fragment;

    BackClickListener(OffstoreDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
