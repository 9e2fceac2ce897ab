/*
 * Binds classify items to single-text rows of the second classify layout. A recycled row reuses
 * the ViewHolder kept in its tag, so only new rows are inflated and searched for their title view.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyItem;

public class ClassifyTwoAdapter extends BaseListAdapter<SellerGoodsClassifyItem> {

    public ClassifyTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.store_classify_item_two_layout,null);
            holder.itemView = convertView;
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        SellerGoodsClassifyItem item = getItem(position);
        // A null or empty name gives empty text instead of keeping the text the recycled row
        // showed for an earlier item.
        if(!TextUtils.isEmpty(item.getName())) {
            holder.title.setText(item.getName());
        } else {
            holder.title.setText("");
        }
        return convertView;
    }

    private class ViewHolder{
        View itemView;
        TextView title;
    }
}
