/*
 * List adapter for the store scale options shown in a dialog. ScalePickListener reads the tapped
 * StoreScaleItem back through getItem. With a single view type, every row is built by bindView,
 * which reuses the popup row layout and caches its views in a ViewHolder tag.
 */
package com.dalnovex.market.storeEntry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeEntry.model.StoreScaleItem;

public class ScaleItemAdapter extends BaseListAdapter<StoreScaleItem> {

    public ScaleItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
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

    /**
     * A new row is inflated only when convertView is null; a recycled row's holder comes from its
     * tag.
     */
    private View bindView(View convertView, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.popup_address_layout, null);
            holder.itemView = convertView;
            holder.nameView = (TextView) convertView
                    .findViewById(com.dalnovex.zxing.R.id.title);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreScaleItem item = getItem(position);
        // The price is shown only next to a non-empty name; an empty name blanks the whole row.
        if (!TextUtils.isEmpty(item.getSd_name())) {
            // Example: name "A" with price "100" renders as A (服务费:100/年).
            holder.nameView.setText(item.getSd_name()+" (服务费:"+item.getSd_price()+"/年"+")");
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        View itemView;
        TextView nameView;
        View divider;
    }
}
