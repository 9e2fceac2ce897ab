package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply to cart_edit_quantity: code 0 means the new quantity is saved.
 */
public class UpdateModel extends BaseMsgEntity {
}
