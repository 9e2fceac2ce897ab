/*
 * Reports the picked address when a row is tapped. It sends the row's SellerAddressItem through
 * the client dispatcher to ISellerAddressClient subscribers.
 */
package com.dalnovex.marketseller.address.adapter;

import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.address.ISellerAddressClient;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

class SelectAddressClickListener implements View.OnClickListener {

    final SellerAddressAdapter adapter;
    /**
     * The row's item, captured at bind time and sent as it stands when tapped.
     */
    final SellerAddressItem item;

    SelectAddressClickListener(SellerAddressAdapter adapter, SellerAddressItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The target method is named by string, so it must match the subscriber method's name. The
        // item and a null second argument are its parameters.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerAddressClient.class,
                "onSelectSendAddressInfo", item, null);
    }
}
