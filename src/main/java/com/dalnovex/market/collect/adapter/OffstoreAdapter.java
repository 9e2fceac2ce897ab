/*
 * Binds each collected offline store into a shared favorites row, building the image address from
 * a prefix the caller sets. The row and its delete button get click listeners with type 1.
 */
package com.dalnovex.market.collect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.marketcore.collect.model.CollectOffstoreModel;

/**
 * Collected offline stores: image (the reply's image_path followed by the item's image), name
 * and address; delete cancels the favorite, a tap opens the store.
 */
public class OffstoreAdapter extends BaseListAdapter<CollectOffstoreModel.CollectOffstoreItem> {
    /**
     * Empty by default, so before setImagePath is called the item's image value is used exactly as
     * it comes.
     */
    private String imagePath = "";

    public OffstoreAdapter(Context context) {
        super(context);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = CollectRowHolder.inflate(inflater, convertView);
        CollectRowHolder holder = (CollectRowHolder) convertView.getTag();
        CollectOffstoreModel.CollectOffstoreItem item = getItem(position);
        // The prefix and the item's image are joined directly; for example "base/" plus "a.jpg"
        // gives "base/a.jpg", so any separator has to be in the prefix.
        loadDefaultImage(imagePath + item.getImage(), holder.image);
        holder.titleView.setText(item.getName());
        // The price slot of the shared layout holds the address here.
        holder.priceView.setText(item.getAddress());
        // Cancelling and opening both use offstore_id.
        holder.deleteButton.setOnClickListener(new CollectClickListener(context, 1, item.getOffstore_id(), true));
        convertView.setOnClickListener(new CollectClickListener(context, 1, item.getOffstore_id(), false));
        return convertView;
    }
}
