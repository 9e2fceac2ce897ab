/*
 * Listener interface receiving the address-list events, which are dispatched by method name as a
 * string. Each method name here must therefore match the string passed to dispatch by the
 * callbacks and AddressListPresenter.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.addressList.model.AddressListModel;
import com.dalnovex.marketcore.addressList.model.DefaultAddressModel;
import com.dalnovex.marketcore.addressList.model.DeleteAddressItemModel;

import framework.http.MarketError;

public interface IAddressListClient extends ICoreClient {
    void onAddressListInfo(AddressListModel model, MarketError error);

    void onDefaultAddress(DefaultAddressModel model, MarketError error);

    /**
     * Has no error argument because it is raised only by saveDefaultAddress, never by a network
     * callback.
     */
    void onDefaultAddressInfo(AddressListItem item);

    void onDeleteAddressInfo(DeleteAddressItemModel model, MarketError error);
}
