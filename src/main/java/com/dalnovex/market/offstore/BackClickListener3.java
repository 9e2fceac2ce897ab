/*
 * Finishes the hosting activity of the given fragment when clicked, closing the whole screen
 * rather than popping the fragment.
 */
package com.dalnovex.market.offstore;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final OffstoreNaviFragment fragment;

    BackClickListener3(OffstoreNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
