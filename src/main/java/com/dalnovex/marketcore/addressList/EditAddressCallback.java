/*
 * Reports the outcome of EditAddressPresenter.editAddress as an onUpdateAddressInfo event for
 * IEditAddressClient listeners, through the IClientDispatcher on CoreBus. An EditAddressModel
 * response is forwarded as the model. A null or differently typed response sends null for both
 * arguments. A MarketError is sent with a null model and is also logged.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class EditAddressCallback implements GsonRequest.Listener {

    final EditAddressPresenter presenter;

    EditAddressCallback(EditAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if ((response != null) && (response instanceof EditAddressModel)) {
            EditAddressModel editAddressModel = (EditAddressModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IEditAddressClient.class,
                    "onUpdateAddressInfo", editAddressModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IEditAddressClient.class,
                    "onUpdateAddressInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Other exception types, and null, end here without an event or a log entry.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IEditAddressClient.class,
                    "onUpdateAddressInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
