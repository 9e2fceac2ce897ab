/*
 * Share click listener for the store home page that opens the share launcher with details of the
 * current store.
 */
package com.dalnovex.market.storeHomePage;

import android.view.View;

import com.dalnovex.market.share.ShareLauncher;

class StoreHomeShareListener implements View.OnClickListener {
    final StoreHomePageFragment fragment;

    StoreHomeShareListener(StoreHomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Taps before headerInfo is loaded are ignored, since every share field is read from it.
        if(fragment.headerInfo!=null){
            String title = fragment.headerInfo.getStoreInfo().getStore_name();
            // Title is the store name, with a fixed suffix for the text. The store avatar is the
            // image, and the link ends with the store id.
            ShareLauncher.show(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager(), false,
                    title,
                    title+"-新品上线，快过来看看-示例商城",
                    fragment.headerInfo.getStoreInfo().getStore_avatar(),
                    "http://wap.store.example/tmpl/store.html?store_id=" +
                            fragment.headerInfo.getStoreInfo().getStore_id());
        }
    }
}
