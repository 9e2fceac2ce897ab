/*
 * Shows invited stores in the platform's two-line list row, reusing recycled rows and rebinding
 * both lines every time.
 */
package com.dalnovex.market.downStreamManagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.marketcore.downStreamManagement.model.StoreItem;

/**
 * Invited stores: name, and below it when they joined.
 */
public class StoreAdapter extends BaseListAdapter<StoreItem> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has both text views, so inflating happens only for new rows.
        if (convertView == null) {
            // Passing the parent with false gives the row the list's layout params without
            // attaching it; the list attaches it itself.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both lines are set on every bind, so a reused row never shows the previous store.
        StoreItem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getStore_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getAdd_time());
        return convertView;
    }
}
