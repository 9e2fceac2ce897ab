/*
 * Cart operations contract: loading takes no input, while batch delete, add and quantity update
 * take caller parameters.
 */
package com.dalnovex.marketcore.shoppingcart;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface ShoppingCartPresenter extends CoreService {
    void loadShoppingCart();

    void batchDeleteCart(Map<String, String> params);

    void addToCart(Map<String, String> params);

    void updateQuantity(Map<String, String> params);
}
