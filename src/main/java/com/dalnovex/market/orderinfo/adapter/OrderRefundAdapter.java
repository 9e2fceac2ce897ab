/*
 * Binds refund records into the same row layout the store order list uses. Each bind reuses the
 * holder from the row's tag and rebuilds the goods strip from the record's goods list. It hides
 * the status text and each goods row's price and quantity, then fills in the store name, the
 * refund amount and a fixed button label.
 */
package com.dalnovex.market.orderinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.orderInfo.model.OrderRefundModel;

import java.util.ArrayList;

public class OrderRefundAdapter extends BaseListAdapter<OrderRefundModel.OrderRefundItem> {

    public OrderRefundAdapter(Context context) {
        super(context);
    }

    private class RefundViewHolder {
        View itemView;
        TextView storeNameView;
        TextView statusView;
        TextView descView;
        LinearLayout goodsContainer;
        Button submitButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        RefundViewHolder holder;
        // With no recycled row, the shared store layout is inflated and its children are cached in
        // a holder set as the tag.
        if (null == itemView) {
            holder = new RefundViewHolder();
            itemView = inflater.inflate(R.layout.my_order_info_store_item_layout,
                    null);
            holder.itemView = itemView;
            holder.goodsContainer = (LinearLayout) itemView
                    .findViewById(R.id.container_goods);
            holder.storeNameView = (TextView) itemView
                    .findViewById(R.id.txt_store_name);
            holder.statusView = (TextView) itemView
                    .findViewById(R.id.status);
            holder.descView = (TextView) itemView
                    .findViewById(R.id.store_des);
            holder.submitButton = (Button) itemView.findViewById(R.id.btn_submit);
            itemView.setTag(holder);
        } else {
            holder = (RefundViewHolder) itemView.getTag();
        }
        // The record at this position supplies the goods, the store name and the refund amount.
        OrderRefundModel.OrderRefundItem item = getItem(position);
        ArrayList<OrderRefundModel.GoodsRefundItem> itemGoodsList = item.getGoods_list();
        // Old goods views are removed first, since a recycled row still holds the previous
        // record's goods. The goods list must not be null.
        holder.goodsContainer.removeAllViews();
        for (int i = 0; i < itemGoodsList.size(); i++) {
            OrderRefundModel.GoodsRefundItem goodsRefundItem = itemGoodsList.get(i);
            View itemGoods = inflater.inflate(R.layout.my_order_goods_info_item, null);
            ImageView imgView = (ImageView) itemGoods.findViewById(com.dalnovex.zxing.R.id.image);
            // Refund goods load their image from the goods_img_360 field.
            loadDefaultImage(goodsRefundItem.getGoods_img_360(), imgView);
            if (!TextUtils.isEmpty(goodsRefundItem.getGoods_name())) {
                TextView titleView = (TextView) itemGoods.findViewById(com.dalnovex.zxing.R.id.title);
                titleView.setText(goodsRefundItem.getGoods_name());
            }
            // Price and quantity views stay hidden for refund rows; only the image and name are
            // filled.
            itemGoods.findViewById(R.id.price).setVisibility(View.GONE);
            itemGoods.findViewById(R.id.nms).setVisibility(View.GONE);
            holder.goodsContainer.addView(itemGoods);
        }
        // Status is hidden on every bind, so a recycled row never shows it.
        holder.statusView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getStore_name())) {
            holder.storeNameView.setText(item.getStore_name());
        } else {
            holder.storeNameView.setText("");
        }
        // For example, "25.50" gives "退款金额：￥25.50"; if empty, the text is cleared.
        if (!TextUtils.isEmpty(item.getRefund_amount())) {
            holder.descView.setText("退款金额：￥" + item.getRefund_amount());
        } else {
            holder.descView.setText("");
        }
        // Only the label is set here; no click listener is attached to the button.
        holder.submitButton.setText("退款详情");
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
