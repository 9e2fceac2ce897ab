/*
 * RecyclerView adapter that shows each string item as the text of one row, inflated from a single
 * message layout.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.supermarket.R;

public class MsgsAdapter extends BaseRecyclerAdapter<String>
{


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with the parent but not attached, so RecyclerView adds the row itself and the
        // root's layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_store_msg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item)
    {
        // Only holders of MyViewHolder are bound; any other holder class is skipped.
        if (holder instanceof MyViewHolder)
        {
            ((MyViewHolder) holder).nameText.setText(item);
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView nameText;

        public MyViewHolder(View view)
        {
            super(view);
            nameText = (TextView) view.findViewById(R.id.listitem_name);
        }
    }
}
