package com.dalnovex.market.comments;

import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.marketcore.shoppingcart.model.ShoppingCartItemEntity;

/**
 * List of shopping cart rows that ShoppingCartCallback fills. No screen of this app shows it, so
 * it stays abstract.
 */
public abstract class CommentsFragment extends BaseListFragment<ShoppingCartItemEntity> {
}
