/*
 * Shows area records as rows with a name and a selected or unselected icon, driven by each item's
 * selection flag. Rows are reused through a view holder kept in the row's tag, and every bind
 * resets both the title and the icon. Only the title and the icon change from item to item.
 */
package com.dalnovex.market.addressList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;

/**
 * AreaSelectAdapter
 */
public class AreaSelectAdapter extends BaseListAdapter<AreaInfo> {

    public AreaSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.popup_address_sellect_layout, null);
            holder.rootView = convertView;
            // The title id comes from the com.dalnovex.zxing R class, not this module's R.
            holder.titleText = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.img_select);
            holder.divider = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem must return a non-null item here, because its name and selection flag are read
        // without a check.
        AreaInfo item = getItem(position);

        if (!TextUtils.isEmpty(item.getAreaName())) {
            holder.titleText.setText(item.getAreaName());
        } else {
            holder.titleText.setText("");
        }


        // Both branches set the icon, so a recycled row never keeps the previous item's selection
        // state.
        if (item.isSellected()) {
            holder.selectImage.setImageResource(R.mipmap.common_selected);
        } else {
            holder.selectImage.setImageResource(R.mipmap.common_unselected);
        }


        return convertView;
    }

    /**
     * Holds the looked-up child views of one inflated row and is stored as that row's tag.
     */
    private static class ViewHolder {
        View rootView;
        TextView titleText;
        ImageView selectImage;
        View divider;
    }


}
