/*
 * Handles the add-to-cart response and forwards it through the IClientDispatcher to
 * IShoppingCartClient listeners as onAddShoppingCartInfo. An AddShopCartModel result is passed
 * with a null error, and any other success value becomes (null, null). A MarketError is passed as
 * the error and then logged.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ShoppingCartAddCallback implements GsonRequest.Listener {

    final ShoppingCartPresenterImpl presenter;

    ShoppingCartAddCallback(ShoppingCartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null && o instanceof AddShopCartModel) {
            AddShopCartModel addShopCartModel = (AddShopCartModel) o;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onAddShoppingCartInfo",addShopCartModel, null);

        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onAddShoppingCartInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // An exception that is not a MarketError, or a null exception, reaches no listener and is
        // not logged.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onAddShoppingCartInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
