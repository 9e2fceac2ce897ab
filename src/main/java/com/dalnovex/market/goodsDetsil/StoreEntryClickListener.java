/*
 * Opens the fragment's store page for the store captured at construction, passing that store's id
 * to openStorePage on each click.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import com.dalnovex.marketcore.goodsDetail.model.StoreInfo;

class StoreEntryClickListener implements View.OnClickListener {

    final GoodsMainFragment fragment;
    final StoreInfo storeInfo;

    StoreEntryClickListener(GoodsMainFragment fragment, StoreInfo storeInfo){
        this.fragment = fragment;
        this.storeInfo = storeInfo;
    }

    @Override
    public void onClick(View v) {
        fragment.openStorePage(storeInfo.getStore_id());
    }
}
