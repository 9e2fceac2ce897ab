/*
 * Sends the action of a home1 block's single entry to the owning adapter's listener when its image
 * is tapped, and ignores taps while that listener is null.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;

import com.dalnovex.marketcore.entity.block.HomeOne;

class HomeOneClickListener implements View.OnClickListener
{

    final MainItemAdapter owner;
    final HomeOne one;

    HomeOneClickListener(MainItemAdapter owner, HomeOne one)
    {
        this.owner = owner;
        this.one = one;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.listener != null)
        {
            owner.listener.onActionItemSelected(one.getData().getAction());
        }
    }
}
