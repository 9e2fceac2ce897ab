/*
 * Listener contract for shopping-cart results. Each on… method receives a response model with a
 * MarketError, and its name matches the string the cart callbacks dispatch, including the
 * lowercase d in ondeleteShoppingCartInfo. notifyGoodsSum carries a money total with cart and
 * checked counts.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.DeleteModel;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.UpdateModel;

import framework.http.MarketError;

public interface IShoppingCartClient extends ICoreClient {
    void onShoppingcartInfo(ShopCartModel shopCartModel, MarketError error);
    void notifyGoodsSum(double money, int cartCount, int checkCount);
    void ondeleteShoppingCartInfo(DeleteModel models, MarketError e);
    void onAddShoppingCartInfo(AddShopCartModel addShopCartModel, MarketError e);
    void onUpdateShoppingCartInfo(UpdateModel modles, MarketError e);
}
