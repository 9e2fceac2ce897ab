/*
 * Reports the outcome of the set-default request from AddressListPresenter.setDefaultAddress as an
 * onDefaultAddress event for IAddressListClient listeners, via the IClientDispatcher on CoreBus. A
 * DefaultAddressModel response is passed along as the model. A null or differently typed response
 * yields a null model with a null error. A MarketError yields a null model with that error, which
 * is also logged.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.model.DefaultAddressModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class DefaultAddressCallback implements GsonRequest.Listener {

    final AddressListPresenter presenter;

    DefaultAddressCallback(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if ((response != null) && (response instanceof DefaultAddressModel)) {
            DefaultAddressModel defaultAddressModel = (DefaultAddressModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDefaultAddress", defaultAddressModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDefaultAddress", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Other exception types, and null, dispatch nothing and log nothing.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onDefaultAddress", null, marketError);
            Logger.logException(marketError);
        }
    }

}
