/*
 * Toggles a store header's selection. It flips the header flag, applies the new value to every
 * goods row with the same store id through the adapter, then has the adapter recompute the header
 * flags and totals.
 */
package com.dalnovex.market.shoppingCart;

import android.view.View;

import com.dalnovex.marketcore.shoppingcart.model.CartStoreShowItem;

class StoreSelectListener implements View.OnClickListener{

    /**
     * Holds the model rather than a position, so it acts on the store it was bound to.
     */
    final CartStoreShowItem storeItem;
    final ShoppingCartAdapter adapter;

    StoreSelectListener(ShoppingCartAdapter adapter, CartStoreShowItem storeItem) {
        this.adapter = adapter;
        this.storeItem = storeItem;
    }

    @Override
    public void onClick(View v) {
        if (storeItem.isSelected()) {
            storeItem.setSelected(false);

            adapter.selectStoreGoods(storeItem.getStoreId(), false);

        } else {
            storeItem.setSelected(true);

            adapter.selectStoreGoods(storeItem.getStoreId(), true);
        }

        // Both branches end here. updateSelectionAndTotal re-derives this header from its goods
        // and dispatches the new totals.
        adapter.updateSelectionAndTotal();
    }
}
