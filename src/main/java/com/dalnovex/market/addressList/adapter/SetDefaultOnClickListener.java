/*
 * Handles a tap on a row's default label. It acts only when the item's flag is exactly "0". In
 * that case it shows the selected icon at once, stores the item's id and "1" on the adapter for
 * applyDefaultSelection, and sends a set-default request carrying is_default and address_id.
 */
package com.dalnovex.market.addressList.adapter;

import android.view.View;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.model.AddressListItem;

import java.util.HashMap;

class SetDefaultOnClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressListItem item;
    final AddressListAdapter.ViewHolder holder;

    SetDefaultOnClickListener(AddressListAdapter adapter, AddressListItem item, AddressListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A flag of "1", null or any other value makes the tap do nothing, so an address that is
        // already the default sends no request.
        if ("0".equals(item.getIs_default())) {
            holder.defaultImage.setImageResource(R.mipmap.common_selected);

            HashMap<String, String> setDefaultParams = new HashMap<String, String>();
            adapter.pendingDefault = "1";
            adapter.pendingAddressId = item.getAddress_id();
            setDefaultParams.put("is_default", "1");
            setDefaultParams.put("address_id", item.getAddress_id());
            CoreBus.getCoreService(IAddressListPresenter.class).setDefaultAddress(setDefaultParams);
        }
    }
}
