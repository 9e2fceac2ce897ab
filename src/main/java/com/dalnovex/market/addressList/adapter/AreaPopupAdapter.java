/*
 * Shows area records as plain text rows in a popup list, one area name per row, reusing row views
 * through a view holder kept in the row's tag.
 */
package com.dalnovex.market.addressList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;

/**
 * AreaPopupAdapter
 */
public class AreaPopupAdapter extends BaseListAdapter<AreaInfo> {

    public AreaPopupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.popup_address_layout, null);
            holder.rootView = convertView;
            // The title id comes from the com.dalnovex.zxing R class, so the layout must contain a
            // view with that id.
            holder.titleText = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem must return a non-null item here. A null or empty name clears the title, so a
        // recycled row never shows the previous area's name.
        AreaInfo item = getItem(position);

        if (!TextUtils.isEmpty(item.getAreaName())) {
            holder.titleText.setText(item.getAreaName());
        } else {
            holder.titleText.setText("");
        }


        return convertView;
    }

    /**
     * Kept in the row's tag so that recycled rows skip the view lookups.
     */
    private static class ViewHolder {
        View rootView;
        TextView titleText;

        View divider;
    }


}
