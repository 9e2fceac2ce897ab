/*
 * Sends each cart operation to a member_cart op and hands the reply to a callback made for that
 * operation. The callback deserializes the reply into its own model class and dispatches it to
 * IShoppingCartClient. Every call builds a fresh callback object, and results arrive later through
 * the dispatcher rather than as return values.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.DeleteModel;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.ShoppingCartItemEntity;
import com.dalnovex.marketcore.shoppingcart.model.UpdateModel;

import framework.http.VolleyRequests;

import java.util.ArrayList;
import java.util.Map;

public class ShoppingCartPresenterImpl extends BaseCoreClient implements ShoppingCartPresenter {
    private ArrayList<ShoppingCartItemEntity> items = new ArrayList<ShoppingCartItemEntity>();

    @Override
    public void loadShoppingCart() {
        // Passes null for params, so no caller fields are sent with the cart_list request.
        VolleyRequests.sendRequest(1, "?mod=member_cart&op=cart_list", ShopCartModel.class, new ShoppingCartQueryCallback(this), null, null);

    }

    @Override
    public void batchDeleteCart(Map<String, String> params) {
        // The params map is forwarded unchanged; unlike the stock-order presenter, this class adds
        // no token.
        VolleyRequests.sendRequest(1, "?mod=member_cart&op=cart_batchDel", DeleteModel.class, new ShoppingCartDeleteCallback(this), params, null);
    }

    @Override
    public void addToCart(Map<String, String> params) {
        VolleyRequests.sendRequest(1, "?mod=member_cart&op=cart_add", AddShopCartModel.class, new ShoppingCartAddCallback(this), params, null);
    }

    @Override
    public void updateQuantity(Map<String, String> params) {
        VolleyRequests.sendRequest(1, "?mod=member_cart&op=cart_edit_quantity", UpdateModel.class, new ShoppingCartUpdateCallback(this), params, null);
    }
}
