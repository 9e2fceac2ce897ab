/*
 * Click handler for a store row in OffStoreAdapter. It opens the store's detail page through
 * IntentRouter, passing the adapter's context, a fixed argument of 1 and the store id.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;

class OffStoreClickListener implements View.OnClickListener
{
    final OffStoreAdapter adapter;
    final BlockOffStoreItem offStoreItem;

    OffStoreClickListener(OffStoreAdapter adapter, BlockOffStoreItem offStoreItem)
    {
        this.adapter = adapter;
        this.offStoreItem = offStoreItem;
    }

    @Override
    public void onClick(View view)
    {
        IntentRouter.openDetailPage(adapter.getContext(), 1, offStoreItem.getId());
    }
}
