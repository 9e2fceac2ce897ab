/*
 * Lists logistics items as rows showing each item's e_name. A passed-in row is reused through the
 * ViewHolder kept in its tag, so the layout is inflated and searched only when no recycled view
 * exists.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.sellerOrder.model.LogisticsItem;

public class LogisticsAdapter extends BaseListAdapter<LogisticsItem> {

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_select_locgistics_layout,null);
            holder.itemView = convertView;
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.container = convertView.findViewById(R.id.ll_container);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        LogisticsItem item = getItem(position);
        // Set on every bind with no empty check, so a recycled row never keeps the name of its
        // earlier item.
        holder.title.setText(item.getE_name());
        return convertView;
    }

    private class ViewHolder{
        View itemView;
        TextView title;
        View container;
    }
}
