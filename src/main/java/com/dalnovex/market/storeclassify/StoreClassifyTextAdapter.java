/*
 * List adapter for store categories shown as title-only rows. getView reuses a view holder per row
 * and sets the title from the item's name. Setting items also sets the selected position from the
 * first item's id. setSelectedPosition always calls notifyDataSetChanged.
 */
package com.dalnovex.market.storeclassify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.List;

public class StoreClassifyTextAdapter extends BaseListAdapter<StoreClassifyItem> {

    private int selectedPosition;

    public StoreClassifyTextAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the value and redraws every row; getView does not read it here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Sets the list of items
     *
     * @param items
     */
    @Override
    public void setItems(List<StoreClassifyItem> items) {
        super.setItems(items);

        // The first item's id, not its index, becomes the selected position; an empty or null list
        // leaves the previous selection.
        if (items != null && items.size() > 0) {
            setSelectedPosition(items.get(0).getId());
        }
    }


    /**
     * 获取View
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case 0:
                view = bindItemView(convertView, position);
                break;
            default:
                break;
        }

        return view;
    }

    private View bindItemView(View convertView, int position) {
        TextViewHolder holder = null;

        // Rows are inflated without a parent and keep their holder in the view tag for reuse.
        if (convertView == null) {
            holder = new TextViewHolder();

            convertView = inflater.inflate(R.layout.store_classify_item_two_layout,null);

            holder.rootView = convertView;
            holder.titleView = (TextView) holder.rootView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        StoreClassifyItem item = getItem(position);

        // An empty name leaves the title as the recycled view had it; unlike the icon adapter, it
        // is not cleared.
        if (!TextUtils.isEmpty(item.getSc_name()))
            holder.titleView.setText(item.getSc_name());

        return convertView;
    }

    private static class TextViewHolder {
        View rootView;
        TextView titleView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
