/*
 * Forwards a banner tap to the owning adapter's current listener with the action of the tapped
 * entry.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;
import android.widget.ListAdapter;

import com.dalnovex.market.viewpager.BaseBannerView;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;

import java.util.ArrayList;

class BannerItemClickListener implements BaseBannerView.OnBannerItemClickListener
{

    final MainItemAdapter owner;
    final ArrayList items;

    BannerItemClickListener(MainItemAdapter owner, ArrayList items)
    {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, ListAdapter adapter, int position)
    {
        if (owner.listener != null)
        {
            // position indexes items directly, so every element must be a BaseActionEntity; the
            // raw list is cast at tap time.
            owner.listener.onActionItemSelected(((BaseActionEntity) items
                    .get(position)).getAction());
        }
    }
}
