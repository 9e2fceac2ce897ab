/*
 * Sends a store card's action to the owning adapter's listener on tap; bindOffStores attaches it
 * only when that listener was non-null and the action had non-empty data.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;

import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;

class OffStoreClickListener implements View.OnClickListener
{

    final MainItemAdapter owner;
    final BlockOffStoreItem storeItem;

    OffStoreClickListener(MainItemAdapter owner,
            BlockOffStoreItem storeItem)
    {
        this.owner = owner;
        this.storeItem = storeItem;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onActionItemSelected(storeItem.getAction());
    }
}
