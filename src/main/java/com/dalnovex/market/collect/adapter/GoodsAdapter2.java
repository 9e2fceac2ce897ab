/*
 * Binds each collected goods item into a shared favorites row and wires the row and its delete
 * button to click listeners with type 0.
 */
package com.dalnovex.market.collect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.marketcore.collect.model.CollectGoodsModel;

/**
 * Collected goods: image, name and price; delete cancels the favorite, a tap opens the goods.
 */
public class GoodsAdapter2 extends BaseListAdapter<CollectGoodsModel.CollectGoodsItem> {

    public GoodsAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; a new row is inflated only when there is
        // none.
        convertView = CollectRowHolder.inflate(inflater, convertView);
        CollectRowHolder holder = (CollectRowHolder) convertView.getTag();
        CollectGoodsModel.CollectGoodsItem item = getItem(position);
        loadDefaultImage(item.getGoods_image_url(), holder.image);
        holder.titleView.setText(item.getGoods_name());
        holder.priceView.setText(item.getGoods_price());
        // Delete passes the favorite record's fav_id, while the row tap below passes goods_id to
        // open the goods page.
        holder.deleteButton.setOnClickListener(new CollectClickListener(context, 0, item.getFav_id(), true));
        // Both listeners are replaced on every bind, so a recycled row never keeps the ids of the
        // item it showed before.
        convertView.setOnClickListener(new CollectClickListener(context, 0, item.getGoods_id(), false));
        return convertView;
    }
}
