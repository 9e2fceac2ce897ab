/*
 * Passes a tap on one option in the fragment's second option group to selectWay, using the index
 * fixed when the listener was created.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final AskSearchOfferFragment fragment;
    final int index;

    SecondTabClickListener(AskSearchOfferFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.selectWay(index);
    }
}
