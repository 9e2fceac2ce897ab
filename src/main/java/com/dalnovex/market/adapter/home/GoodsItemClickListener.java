/*
 * Turns a tap on a goods grid cell into an action callback on the owning adapter's listener, or
 * does nothing while that listener is null.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.entity.block.GoodsBlock;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{

    final MainItemAdapter owner;
    final GoodsBlock block;

    GoodsItemClickListener(MainItemAdapter owner, GoodsBlock block)
    {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (owner.listener != null)
        {

            // position indexes block.getData(), the same data MainItemAdapter hands to the grid's
            // adapter.
            owner.listener.onActionItemSelected(block
                    .getData()
                    .get(position).getAction());
        }
    }
}
