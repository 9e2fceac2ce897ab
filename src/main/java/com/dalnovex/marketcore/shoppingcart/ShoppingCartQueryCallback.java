/*
 * Handles the cart-list response and forwards it through the IClientDispatcher to
 * IShoppingCartClient listeners as onShoppingcartInfo. A ShopCartModel result goes out with a null
 * error, and any other success value goes out as (null, null).
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ShoppingCartQueryCallback implements GsonRequest.Listener {

    final ShoppingCartPresenterImpl presenter;

    ShoppingCartQueryCallback(ShoppingCartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null && o instanceof ShopCartModel) {
            ShopCartModel shopCartModel = (ShopCartModel) o;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onShoppingcartInfo",shopCartModel, null);

        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onShoppingcartInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // A MarketError is dispatched as the error but, unlike in the other cart callbacks, it is
        // not logged; other exception types and a null exception dispatch nothing.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IShoppingCartClient.class, "onShoppingcartInfo", null, marketError);
        }
    }
}
