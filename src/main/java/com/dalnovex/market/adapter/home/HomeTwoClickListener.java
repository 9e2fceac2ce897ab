/*
 * Sends the action of entry index in datas to the owning adapter's listener when one of a home2
 * block's image slots is tapped.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;

import com.dalnovex.marketcore.entity.common.BaseActionEntity;

import java.util.ArrayList;

class HomeTwoClickListener implements View.OnClickListener
{

    final MainItemAdapter owner;
    final ArrayList datas;
    final int index;

    HomeTwoClickListener(MainItemAdapter owner, ArrayList datas,
            int index)
    {
        this.owner = owner;
        this.datas = datas;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.listener != null)
        {
            // The raw list is cast per element, so datas must hold BaseActionEntity objects;
            // bindHome2 only creates indices 0 to 2.
            owner.listener.onActionItemSelected(((BaseActionEntity) datas
                    .get(index)).getAction());
        }
    }
}
