/*
 * Click listener that opens the goods search screen through SearchGoodsActivity.start, using the
 * fragment's host activity.
 */
package com.dalnovex.market.storeHomePage;

import android.view.View;

class StoreHomeSearchListener implements View.OnClickListener {
    final StoreHomePageFragment fragment;

    StoreHomeSearchListener(StoreHomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        SearchGoodsActivity.start(fragment.getActivity());
    }
}
