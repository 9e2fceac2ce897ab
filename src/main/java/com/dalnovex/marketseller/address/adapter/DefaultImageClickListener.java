/*
 * Makes a row's address the default when its default icon is tapped. It switches the icon to the
 * selected image at once and stores the chosen id and flag on the adapter. Then it sends an
 * is_default/address_id request to the address-list presenter. The item's own is_default field is
 * not changed here; refreshDefault on the adapter applies it later.
 */
package com.dalnovex.marketseller.address.adapter;

import android.view.View;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

import java.util.HashMap;
import java.util.Map;

class DefaultImageClickListener implements View.OnClickListener {

    final SellerAddressAdapter adapter;
    final SellerAddressItem item;
    final SellerAddressAdapter.ViewHolder holder;

    DefaultImageClickListener(SellerAddressAdapter adapter, SellerAddressItem item, SellerAddressAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only an item marked "0" reacts. An item already "1", or with a null or other value,
        // ignores the tap.
        if ("0".equals(item.getIs_default())) {

            holder.defaultIconView.setImageResource(R.mipmap.common_selected);
            Map<String, String> reqMap = new HashMap<>();
            // refreshDefault reads these two fields: the item whose id matches gets "1", and every
            // other non-null item gets "0".
            adapter.defaultFlag = "1";
            adapter.defaultAddressId = item.getAddress_id();
            reqMap.put("is_default", "1");
            reqMap.put("address_id", item.getAddress_id());
            CoreBus.getCoreService(IAddressListPresenter.class).setDefaultAddress(reqMap);
        }
    }
}
