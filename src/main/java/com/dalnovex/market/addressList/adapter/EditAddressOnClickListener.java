/*
 * Opens the edit-address screen for the tapped row, passing the whole item in a bundle.
 */
package com.dalnovex.market.addressList.adapter;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.market.addressList.EditAddressActivity;
import com.dalnovex.marketcore.addressList.model.AddressListItem;

//编辑地址
class EditAddressOnClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressListItem item;


    EditAddressOnClickListener(AddressListAdapter adapter, AddressListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The key is "address_id", but the value is the whole serialized item, so the edit screen
        // must read an AddressListItem from this key.
        bundle.putSerializable("address_id", item);
        EditAddressActivity.startWithExtras(adapter.getContext(), bundle);
    }


}
