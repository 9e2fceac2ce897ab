/*
 * Passes a tap on one option in the fragment's first option group to selectSex, using the index
 * fixed when the listener was created.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final AskSearchOfferFragment fragment;
    final int index;

    FirstTabClickListener(AskSearchOfferFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.selectSex(index);
    }
}
