/*
 * Reports the outcome of AddressListPresenter.deleteAddress as an onDeleteAddressInfo event for
 * IAddressListClient listeners, through the IClientDispatcher on CoreBus. A DeleteAddressItemModel
 * response becomes the model argument. A missing or differently typed response sends null for both
 * arguments. A MarketError is sent with a null model and is then logged.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.model.DeleteAddressItemModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class DeleteAddressCallback implements GsonRequest.Listener {

    final AddressListPresenter presenter;

    DeleteAddressCallback(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if ((response != null) && (response instanceof DeleteAddressItemModel)) {
            DeleteAddressItemModel deleteAddressModel = (DeleteAddressItemModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDeleteAddressInfo", deleteAddressModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDeleteAddressInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Other exception types, and null, dispatch nothing and log nothing.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDeleteAddressInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
