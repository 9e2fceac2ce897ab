package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply to cart_add: code 0 means the goods is in the cart.
 */
public class AddShopCartModel extends BaseMsgEntity {
}
