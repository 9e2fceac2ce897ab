/*
 * On click, sets the fragment's payType to wxpay. It then asks the seller bind service from
 * CoreBus to pay the orderId given at construction, passing the fixed string "100" and that pay
 * type.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;

class WxPayClickListener implements View.OnClickListener {
    final SellerOffstoreNewBindFragment fragment;
    final String orderId;

    WxPayClickListener(SellerOffstoreNewBindFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        fragment.payType = "wxpay";
        CoreBus.getCoreService(ISellerBindRequest.class).rechargePay(orderId, "100", fragment.payType);
    }
}
