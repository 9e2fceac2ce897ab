/*
 * Inflates the favorites row layout once and caches its four views in a holder stored as the
 * view's tag, so the adapters can rebind recycled rows without searching the view tree again.
 */
package com.dalnovex.market.collect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

/**
 * The views of one collect_goods_layout row, shared by the three favorites adapters.
 */
class CollectRowHolder {
    ImageView image;
    TextView titleView;
    TextView priceView;
    ImageButton deleteButton;

    static View inflate(LayoutInflater inflater, View convertView) {
        // A recycled view already carries its holder from the earlier inflate, so it is returned
        // unchanged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.collect_goods_layout, null);
            CollectRowHolder holder = new CollectRowHolder();
            // The image and title ids come from the zxing module's R class; price and delete come
            // from the app's own R.
            holder.image = (ImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image);
            holder.titleView = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_delete);
            // Adapters read the holder back through getTag right after this call.
            convertView.setTag(holder);
        }
        return convertView;
    }
}
