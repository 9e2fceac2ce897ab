/*
 * Turns a tap on a classify grid cell into an onActionItemSelected call on the owning adapter's
 * listener.
 */
package com.dalnovex.market.adapter.home;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.entity.common.BaseActionEntity;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener
{

    final MainItemAdapter owner;
    final ClassifyOneAdapter adapter;

    ClassifyItemClickListener(MainItemAdapter owner,
            ClassifyOneAdapter adapter)
    {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Reads the adapter's item list at tap time, so position indexes whatever entries that
        // adapter currently holds.
        owner.listener.onActionItemSelected(adapter.getItems()
                .get(position).getAction());
    }
}
