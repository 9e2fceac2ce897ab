/*
 * Builds list rows for classify items. The one row whose position matches the value given to
 * setSelectedPosition gets a white background, and every other row gets a light gray one. getView
 * inflates the row layout only when no recycled view is passed in. It keeps the looked-up views in
 * a ViewHolder stored as the view's tag, so a recycled row is rebound without repeating the
 * findViewById calls.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyItem;

public class ClassifyAdapter extends BaseListAdapter<SellerGoodsClassifyItem> {
    /**
     * Defaults to 0, so the first row shows as selected until a caller sets another position. A
     * value outside the list range leaves every row gray.
     */
    private int selectedPosition;
    /**
     * Only stores the index. Each row changes colour the next time getView binds it.
     */
    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
    }

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.store_classify_item_one_layout,null);
            holder.itemView = convertView;
            holder.icon = (ImageView)convertView.findViewById(R.id.img_icon);
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.container = convertView.findViewById(R.id.ll_container);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        SellerGoodsClassifyItem item = getItem(position);
        // Hidden on every bind, so each row shows only its text.
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.getName());
        // Both branches set a colour because a recycled row may still carry the colour of the
        // position it showed before.
        if(selectedPosition == position){
            holder.container.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        else{
            holder.container.setBackgroundColor(Color.rgb(242, 242, 242));
        }
        return convertView;
    }

    private class ViewHolder{
        View itemView;
        ImageView icon;
        TextView title;
        View container;
    }
}
