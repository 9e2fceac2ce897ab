/*
 * Handles the cart quantity update response and forwards it through the IClientDispatcher to
 * IShoppingCartClient listeners under onUpdateShoppingCartInfo. An UpdateModel result goes out
 * with a null error, and any other success value goes out as (null, null). A MarketError goes out
 * as the error and is then logged.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.shoppingcart.model.UpdateModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ShoppingCartUpdateCallback implements GsonRequest.Listener {

    final ShoppingCartPresenterImpl presenter;

    ShoppingCartUpdateCallback(ShoppingCartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        // The instanceof test already rejects null, so the null check only makes that case
        // explicit.
        if (o != null && o instanceof UpdateModel) {
            UpdateModel modles = (UpdateModel) o;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onUpdateShoppingCartInfo",modles, null);

        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onUpdateShoppingCartInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onUpdateShoppingCartInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
