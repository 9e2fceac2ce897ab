/*
 * List adapter for one level of the goods category picker; GoodsClassifyPickListener replaces its
 * items with each chosen item's children as the user moves down a level. It declares a single view
 * type, so every row goes through bindView. bindView inflates the popup row layout only for a new
 * row, caches its views in a ViewHolder tag and then writes the category name.
 */
package com.dalnovex.market.storeEntry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeEntry.model.GoodsClassifyItem;

public class ClassifyItemAdapter extends BaseListAdapter<GoodsClassifyItem> {

    public ClassifyItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // With one view type, any convertView passed back was built by bindView, so its tag is
        // always a ViewHolder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindView(convertView, position);
                break;
            default:
                break;
        }
        return convertView;
    }

    private View bindView(View convertView, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The title id comes from the com.dalnovex.zxing R class, while the divider id comes
            // from the app's own R.
            convertView = inflater.inflate(R.layout.popup_address_layout, null);
            holder.itemView = convertView;
            holder.titleView = (TextView) convertView
                    .findViewById(com.dalnovex.zxing.R.id.title);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassifyItem item = getItem(position);
        // An empty or null name clears the text, so a recycled row never keeps the previous name.
        if (!TextUtils.isEmpty(item.getGc_name())) {
            holder.titleView.setText(item.getGc_name());
        } else {
            holder.titleView.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        View itemView;
        TextView titleView;
        View divider;
    }
}
