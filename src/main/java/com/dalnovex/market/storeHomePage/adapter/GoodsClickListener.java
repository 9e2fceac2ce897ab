/*
 * Row click handler for GoodsAdapter. It passes the item's goods id to the adapter's listener,
 * reading that listener at click time, and does nothing while none is set.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.view.View;

import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;

class GoodsClickListener implements View.OnClickListener
{
    final GoodsAdapter adapter;
    final StoreGoodItem item;

    GoodsClickListener(GoodsAdapter adapter, StoreGoodItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onGoodsClick(item.getGoods_id());
        }
    }
}
