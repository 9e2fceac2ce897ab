/*
 * Share action for the store page's top-right button: once the header info has loaded, it opens
 * the share sheet with the store name as title, a text built from that name, the store avatar as
 * image and a store page address built from the store id.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.view.View;

import com.dalnovex.market.share.ShareLauncher;

class ShareClickListener implements View.OnClickListener {
    final SellerStoreHomePageFragment fragment;

    ShareClickListener(SellerStoreHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //分享
        if (null != fragment.headerInfo && null != fragment.headerInfo.getStoreInfo()) {
            final String storeName = fragment.headerInfo.getStoreInfo().getStore_name();
            ShareLauncher.show(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager()
                    , false
                    , storeName
                    , storeName + "-新品上线，快过来看看-示例商城"
                    , fragment.headerInfo.getStoreInfo().getStore_avatar()
                    , "http://wap.store.example/tmpl/store.html?store_id=" + fragment.headerInfo.getStoreInfo().getStore_id());
        }
    }
}
