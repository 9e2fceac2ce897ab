/*
 * Opens the offline store screen for the store given at construction, using the fragment's context
 * and that store's id. The listener holds its own StoreInfo reference instead of reading one from
 * the fragment at click time.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import com.dalnovex.market.storeHomePage.OffStoreActivity;
import com.dalnovex.marketcore.goodsDetail.model.StoreInfo;

class OffStoreClickListener implements View.OnClickListener {

    final GoodsMainFragment fragment;
    final StoreInfo storeInfo;

    OffStoreClickListener(GoodsMainFragment fragment, StoreInfo storeInfo){
        this.fragment = fragment;
        this.storeInfo = storeInfo;
    }

    @Override
    public void onClick(View v) {
        OffStoreActivity.launch(fragment.getContext(),
                storeInfo.getStore_id());
    }
}
