package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply to cart_batchDel: code 0 means the rows are gone.
 */
public class DeleteModel extends BaseMsgEntity {
}
