/*
 * Handles the batch cart delete response and forwards it through the IClientDispatcher to
 * IShoppingCartClient listeners under ondeleteShoppingCartInfo, spelled exactly as the interface
 * declares it. A DeleteModel result goes out with a null error, and any other success value goes
 * out as (null, null). A MarketError goes out as the error and is then logged.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.shoppingcart.model.DeleteModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ShoppingCartDeleteCallback implements GsonRequest.Listener {

    final ShoppingCartPresenterImpl presenter;

    ShoppingCartDeleteCallback(ShoppingCartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null && o instanceof DeleteModel) {
            DeleteModel model = (DeleteModel) o;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "ondeleteShoppingCartInfo",model, null);

        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "ondeleteShoppingCartInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Other exception types and a null exception produce no dispatch at all.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "ondeleteShoppingCartInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
