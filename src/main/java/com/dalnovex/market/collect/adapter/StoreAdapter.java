/*
 * Binds each collected shop into a shared favorites row, showing only avatar and name, and wires
 * the row and delete button to click listeners with type 2.
 */
package com.dalnovex.market.collect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.marketcore.collect.model.CollectStoreModel;

/**
 * Collected shops: avatar and name; delete cancels the favorite, a tap opens the shop.
 */
public class StoreAdapter extends BaseListAdapter<CollectStoreModel.CollectStoreItem> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = CollectRowHolder.inflate(inflater, convertView);
        CollectRowHolder holder = (CollectRowHolder) convertView.getTag();
        CollectStoreModel.CollectStoreItem item = getItem(position);
        loadDefaultImage(item.getStore_avatar(), holder.image);
        holder.titleView.setText(item.getStore_name());
        // Shops have no price, so that slot is removed from the layout; a recycled row in this
        // list is hidden again each time.
        holder.priceView.setVisibility(View.GONE);
        // Cancelling and opening both use store_id.
        holder.deleteButton.setOnClickListener(new CollectClickListener(context, 2, item.getStore_id(), true));
        // The listener is replaced on every bind, so a recycled row opens the current shop.
        convertView.setOnClickListener(new CollectClickListener(context, 2, item.getStore_id(), false));
        return convertView;
    }
}
