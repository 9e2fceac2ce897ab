/*
 * Binds a mixed order list in which each OrderShowItem is either a store order row or a settle
 * row. getView picks the binder from getItemViewType, and each binder reuses its holder through
 * the row's tag. Store rows rebuild their goods list and choose one action button from the order
 * state. Settle rows show a pay button. Buttons pass work back through OrderStoreActionListener,
 * which the host supplies via setActionListener.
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
import com.dalnovex.marketcore.orderInfo.model.OrderGoodsItem;
import com.dalnovex.marketcore.orderInfo.model.OrderSettleItem;
import com.dalnovex.marketcore.orderInfo.model.OrderShowItem;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

public class OrderInfoAdapter extends BaseListAdapter<OrderShowItem> {

    public OrderInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Callbacks the host implements. The click listener classes call them with ids taken from the
     * item bound at that moment.
     */
    public interface OrderStoreActionListener {
        void cancelOrder(String orderId);

        void viewLogistics(String orderId);

        void confirmReceipt(String orderId);

        /**
         * Receives the settle item's accounts as amount and its pay_sn as orderSn.
         */
        void payOrder(String amount, String orderSn);

    }

    private class StoreViewHolder {
        View itemView;
        TextView storeNameView;
        TextView statusView;
        TextView storeDesView;
        LinearLayout goodsContainer;
        Button submitButton;
    }

    private class SettleViewHolder {
        View itemView;
        Button payButton;
    }

    public void setActionListener(OrderStoreActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Package-private so the click listener classes can reach it. It stays null until
     * setActionListener is called.
     */
    OrderStoreActionListener actionListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Types other than 0 and 1 match no case, and convertView is returned unchanged.
        switch (getItemViewType(position)) {
            // store row
            case 0:
                itemView = bindStoreView(itemView, position);
                break;
            // settle row
            case 1:
                itemView = bindSettleView(itemView, position);
                break;
        }
        return itemView;
    }

    private View bindStoreView(View itemView, int position) {
        StoreViewHolder holder;
        // A null view means there is no recycled row. The code inflates one and caches its child
        // views in a holder set as the tag, which later binds read back instead of calling
        // findViewById.
        if (null == itemView) {
            holder = new StoreViewHolder();
            itemView = inflater.inflate(R.layout.my_order_info_store_item_layout, null);
            holder.itemView = itemView;

            holder.goodsContainer = (LinearLayout) itemView
                    .findViewById(R.id.container_goods);
            holder.storeNameView = (TextView) itemView
                    .findViewById(R.id.txt_store_name);
            holder.statusView = (TextView) itemView
                    .findViewById(R.id.status);
            holder.storeDesView = (TextView) itemView
                    .findViewById(R.id.store_des);
            holder.submitButton = (Button) itemView
                    .findViewById(R.id.btn_submit);
            itemView.setTag(holder);
        } else {
            holder = (StoreViewHolder) itemView.getTag();
        }

        OrderStoreItem storeItem = getItem(position).getOrderStoreItem();
        // Empty values clear the text, which on a reused row is from an earlier order.
        if (!TextUtils.isEmpty(storeItem.getStore_name())) {
            holder.storeNameView.setText(storeItem.getStore_name());
        } else {
            holder.storeNameView.setText("");
        }
        if (!TextUtils.isEmpty(storeItem.getState_desc())) {
            holder.statusView.setText(storeItem.getState_desc());
        } else {
            holder.statusView.setText("");
        }
        // Example: three goods, amount 58.00 and fee 5.00 give 共3件商品  合计58.00(含运费￥5.00). The count
        // comes from the goods list, so that list must not be null.
        if (!TextUtils.isEmpty(storeItem.getOrder_amount())) {
            holder.storeDesView.setText("共" + storeItem.getExtend_order_goods().size() + "件商品" + "  合计" + storeItem.getOrder_amount()
                    + "(含运费￥" + storeItem.getShipping_fee() + ")");
        } else {
            holder.storeDesView.setText("");
        }
        // Clearing first keeps goods from a recycled row's earlier order out of the view.
        holder.goodsContainer.removeAllViews();
        for (int i = 0; i < storeItem.getExtend_order_goods().size(); i++) {
            OrderGoodsItem orderGoodsItem = storeItem.getExtend_order_goods().get(i);
            // Each goods entry gets a newly inflated view, so fields skipped for empty values keep
            // the layout's own text, not stale data.
            View itemGoods = inflater.inflate(R.layout.my_order_goods_info_item, null);
            ImageView imgView = (ImageView) itemGoods.findViewById(com.dalnovex.zxing.R.id.image);
            loadDefaultImage(orderGoodsItem.getGoods_image_url(), imgView);
            if (!TextUtils.isEmpty(orderGoodsItem.getGoods_name())) {
                TextView titleView = (TextView) itemGoods.findViewById(com.dalnovex.zxing.R.id.title);
                titleView.setText(orderGoodsItem.getGoods_name());
            }
            if (!TextUtils.isEmpty(orderGoodsItem.getGoods_price())) {
                TextView priceView = (TextView) itemGoods.findViewById(R.id.price);
                priceView.setText(orderGoodsItem.getGoods_price());
            }
            if (!TextUtils.isEmpty(orderGoodsItem.getGoods_num())) {
                TextView numView = (TextView) itemGoods.findViewById(R.id.nms);
                numView.setText("×" + orderGoodsItem.getGoods_num());
            }
            holder.goodsContainer.addView(itemGoods);
        }
        // A new listener is set on each bind, so a tap opens details for the order shown now, not
        // the one first bound to this view.
        holder.goodsContainer.setOnClickListener(new OrderStoreOrderClickListener(OrderInfoAdapter.this, storeItem));
        // State codes are compared as strings. 0 hides the button, 10 offers cancel, 20 ends
        // hidden because the last visibility call wins, 30 offers receipt confirmation, and 40
        // opens logistics.
        if (!TextUtils.isEmpty(storeItem.getOrder_state())) {
            if (storeItem.getOrder_state().equals("0")) {
                holder.submitButton.setVisibility(View.GONE);
            } else if (storeItem.getOrder_state().equals("10")) {
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.submitButton.setText("取消订单");
                // The listener classes call actionListener directly, so they are attached only
                // when one is set.
                if (actionListener != null) {
                    holder.submitButton.setOnClickListener(new StoreCancelOrderListener(OrderInfoAdapter.this, storeItem));
                }
            } else if (storeItem.getOrder_state().equals("20")) {
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.submitButton.setText("催单");
                holder.submitButton.setVisibility(View.GONE);
            } else if (storeItem.getOrder_state().equals("30")) {
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.submitButton.setText("确认收货");
                if (actionListener != null) {
                    holder.submitButton.setOnClickListener(new StoreConfirmReceiptListener(OrderInfoAdapter.this, storeItem));
                }
            } else if (storeItem.getOrder_state().equals("40")) {
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.submitButton.setText("查看物流");
                if (actionListener != null) {
                    holder.submitButton.setOnClickListener(new StoreViewLogisticsListener(OrderInfoAdapter.this, storeItem));
                }
            }
        }
        return itemView;
    }

    /**
     * Uses the same holder reuse as store rows, with only the pay button cached.
     */
    private View bindSettleView(View itemView, int position) {
        SettleViewHolder holder;
        if (null == itemView) {
            holder = new SettleViewHolder();
            itemView = inflater.inflate(R.layout.my_order_info_settle_item_layout, null);
            holder.itemView = itemView;
            holder.payButton = (Button) itemView.findViewById(R.id.btn_pay);

            itemView.setTag(holder);
        } else {
            holder = (SettleViewHolder) itemView.getTag();
        }
        OrderSettleItem settleItem = getItem(position).getOrderSettleItem();
        // Example: accounts 120.00 gives 去支付（￥120.00）.
        holder.payButton.setText("去支付（￥" + settleItem.getAccounts() + "）");
        if (actionListener != null) {
            holder.payButton.setOnClickListener(new SettlePayListener(OrderInfoAdapter.this, settleItem));
        }
        // The button hides when either the amount or the pay sn is empty. The label and listener
        // are set before this check.
        if (TextUtils.isEmpty(settleItem.getAccounts()) || TextUtils.isEmpty(settleItem.getPay_sn())) {
            holder.payButton.setVisibility(View.GONE);
        } else {
            holder.payButton.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        OrderShowItem item = getItem(position);
        if (item != null) {
            if (item.getType() == 0) {
                return 0;
            } else if (item.getType() == 1) {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts, so the list recycles store rows and settle rows separately.
        return 2;
    }

}
