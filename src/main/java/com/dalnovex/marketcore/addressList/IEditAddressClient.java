/*
 * Listener for add and edit results: onEditAddressInfo answers addAddress and onUpdateAddressInfo
 * answers editAddress, matched by the method names dispatched as strings.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;

import framework.http.MarketError;

public interface IEditAddressClient extends ICoreClient {
    void onEditAddressInfo(EditAddressModel model, MarketError error);

    void onUpdateAddressInfo(EditAddressModel model, MarketError error);
}
