/*
 * Passes a tap on one option in the fragment's third option group to selectSort, using the index
 * fixed when the listener was created.
 */
package com.dalnovex.market.askInfo.search;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener{
    final AskSearchOfferFragment fragment;
    final int index;

    ThirdTabClickListener(AskSearchOfferFragment fragment, int index){
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.selectSort(index);
    }
}
