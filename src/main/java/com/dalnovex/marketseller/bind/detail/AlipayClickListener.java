/*
 * Handles a tap on the Alipay icon in the bind payment popup by sending a recharge request for the
 * popup's pay code.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;

class AlipayClickListener implements View.OnClickListener {
    final SellerOffstoreNewBindFragment fragment;
    final String payCode;

    AlipayClickListener(SellerOffstoreNewBindFragment fragment, String payCode) {
        this.fragment = fragment;
        this.payCode = payCode;
    }

    @Override
    public void onClick(View v) {
        // The fragment keeps payType, and its later payment callbacks branch on it, so it must be
        // set before the request goes out.
        fragment.payType = "alipay";
        ISellerBindRequest sShopMine = CoreBus.getCoreService(ISellerBindRequest.class);
        // The amount is fixed at "100" whatever the pay code is, matching the 100-coin cost shown
        // in the fragment's bind confirmation.
        String money = "100";
        sShopMine.rechargePay(payCode, money, fragment.payType);
    }
}
