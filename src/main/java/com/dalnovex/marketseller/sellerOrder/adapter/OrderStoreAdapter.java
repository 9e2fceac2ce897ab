/*
 * Adapter that shows each OrderShowItem as a seller order card built from its OrderStoreItem:
 * store name, status, buyer, order time, a goods summary line and one inflated row per ordered
 * goods item. Cards are recycled through a StoreViewHolder kept in the view tag, and the goods
 * rows inside a card are rebuilt on every bind. The cancel, edit-price and ship buttons are shown
 * according to the order state string. Their clicks, and a click on the goods area, pass the bound
 * OrderStoreItem to the OrderStoreActionListener given to setStoreActionListener.
 */
package com.dalnovex.marketseller.sellerOrder.adapter;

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
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.marketcore.orderInfo.model.OrderGoodsItem;
import com.dalnovex.marketcore.orderInfo.model.OrderShowItem;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

/**
 * 自定义适配器：OrderStoreAdapter类
 * 
 */
public class OrderStoreAdapter extends BaseListAdapter<OrderShowItem> {

	/**
	 * 自定义信息
	 */
	OrderStoreActionListener listener;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public OrderStoreAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置条件监听器
	 * 
	 * @param listener
	 */
	public void setStoreActionListener(OrderStoreActionListener listener) {
		// Set this before rows are bound, because bindStoreView attaches click handlers only while
		// a listener is present.
		this.listener = listener;
	}

	/**
	 * 设置视图适配
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only view type 0 exists, so every position goes through bindStoreView. The default
		// branch would return convertView unchanged.
		switch (getItemViewType(position)) {
		case 0:
			convertView = bindStoreView(convertView, position);
			break;

		default:
			break;
		}
		return convertView;
	}

	/**
	 * 绑定订单项信息
	 * 
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View bindStoreView(View convertView, int position) {

		StoreViewHolder holder;
		// Without a recycled card, the card layout is inflated and its child views are cached in a
		// new holder stored as the tag.
		if (convertView == null) {
			holder = new StoreViewHolder();
			// 根据布局的ID获取对应的视图对象
			convertView = inflater
					.inflate(R.layout.seller_order_info_store_item_layout, null);
			holder.root = convertView;
			holder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.container_goods);
			holder.storeName = (TextView) convertView.findViewById(R.id.txt_store_name);
			holder.buyer = (TextView) convertView.findViewById(R.id.txt_buyer);
			holder.addTime = (TextView) convertView.findViewById(R.id.txt_add_time);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.storeDes = (TextView) convertView.findViewById(R.id.store_des);
			holder.cancelButton = (Button) convertView.findViewById(com.dalnovex.framework.R.id.btn_cancel);
			holder.editPriceButton = (Button) convertView.findViewById(R.id.btn_edt_price);
			holder.editSendButton = (Button) convertView.findViewById(R.id.btn_edt_send);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}

		// 设置订单信息的内容
		OrderStoreItem orderStoreItem = getItem(position).getOrderStoreItem();
		// Each text field falls back to an empty string, so a recycled card never shows the
		// previous order's value.
		if (!TextUtils.isEmpty(orderStoreItem.getStore_name())) {
			holder.storeName.setText(orderStoreItem.getStore_name());
		} else {
			holder.storeName.setText("");
		}
		if (!TextUtils.isEmpty(orderStoreItem.getState_desc())) {
			holder.status.setText(orderStoreItem.getState_desc());
		} else {
			holder.status.setText("");
		}
		if (!TextUtils.isEmpty(orderStoreItem.getOrder_amount())) {
			// The summary needs a non-empty amount. For example, 3 goods with amount 99.00 and
			// shipping fee 10.00 give 共3件商品  合计99.00(含运费￥10.00). The count is the size of the
			// goods list, not the sum of goods_num.
			holder.storeDes.setText("共"
					+ orderStoreItem.getExtend_order_goods().size()
					+ "件商品  合计"
					+ orderStoreItem.getOrder_amount()
					+ "(含运费￥" + orderStoreItem.getShipping_fee() + ")");
		} else {
			holder.storeDes.setText("");
		}
		if (!TextUtils.isEmpty(orderStoreItem.getBuyer_name())) {
			holder.buyer.setText("买家：" + orderStoreItem.getBuyer_name());
		} else {
			holder.buyer.setText("");
		}
		if (!TextUtils.isEmpty(orderStoreItem.getAdd_time())) {
			holder.addTime.setText("下单时间：" + DateFormatter.formatDate(orderStoreItem.getAdd_time()));
		} else {
			holder.addTime.setText("");
		}

		// 设置商品列表
		holder.goodsContainer.removeAllViews();
		// The container was emptied just above because a recycled card still holds the previous
		// order's goods rows. Each goods item now gets a freshly inflated row.
		for (int index = 0; index < orderStoreItem.getExtend_order_goods().size(); index++) {
			OrderGoodsItem orderGoodsItem = orderStoreItem.getExtend_order_goods().get(index);
			View itemView = inflater.inflate(R.layout.my_order_goods_info_item, null);
			ImageView thumbImage = (ImageView) itemView.findViewById(com.dalnovex.zxing.R.id.image);
			loadDefaultImage(orderGoodsItem.getGoods_image_url(), thumbImage);
			// 商品描述
			if (!TextUtils.isEmpty(orderGoodsItem.getGoods_name())) {
				// Name, price and count are set only when they are non-empty. Because the row is
				// newly inflated, an empty value leaves the layout's default text.
				TextView name = (TextView) itemView.findViewById(com.dalnovex.zxing.R.id.title);
				name.setText(orderGoodsItem.getGoods_name());
			}
			// 商品单价
			if (!TextUtils.isEmpty(orderGoodsItem.getGoods_price())) {
				TextView price = (TextView) itemView.findViewById(R.id.price);
				price.setText("￥" + orderGoodsItem.getGoods_price());
			}
			// 商品购买数
			if (!TextUtils.isEmpty(orderGoodsItem.getGoods_num())) {
				// The count is shown as ×n, so a goods_num of 2 shows as ×2.
				TextView nms = (TextView) itemView.findViewById(R.id.nms);
				nms.setText("×" + orderGoodsItem.getGoods_num());
			}
			holder.goodsContainer.addView(itemView);
		}
		
		// 根据订单状态显示操作按钮
		if(!TextUtils.isEmpty(orderStoreItem.getOrder_state())){
			// Button visibility by order state: 0 hides all three buttons; 10 shows cancel and
			// edit price; 20 shows only ship; 30 and 40 hide all. Any other state, or an empty
			// one, leaves the visibility from the card's earlier bind or from the layout.
			if(orderStoreItem.getOrder_state().equals("0") ){
				holder.cancelButton.setVisibility(View.GONE);
				holder.editPriceButton.setVisibility(View.GONE);
				holder.editSendButton.setVisibility(View.GONE);
			}else if(orderStoreItem.getOrder_state().equals("10") ){
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.editPriceButton.setVisibility(View.VISIBLE);
				holder.editSendButton.setVisibility(View.GONE);
			}else if(orderStoreItem.getOrder_state().equals("20")){
				holder.cancelButton.setVisibility(View.GONE);
				holder.editPriceButton.setVisibility(View.GONE);
				holder.editSendButton.setVisibility(View.VISIBLE);
			}else if(orderStoreItem.getOrder_state().equals("30") || orderStoreItem.getOrder_state().equals("40")){
				holder.cancelButton.setVisibility(View.GONE);
				holder.editPriceButton.setVisibility(View.GONE);
				holder.editSendButton.setVisibility(View.GONE);
			}
		}
		
		// 按钮及商品列表点击事件监听
		if (listener != null) {
			// New handlers carrying this card's OrderStoreItem replace those from the card's
			// earlier bind, so a recycled card reports the order it now shows.
			holder.cancelButton.setOnClickListener(new StoreCancelClickListener(this, orderStoreItem));
			holder.editPriceButton.setOnClickListener(new StoreEditPriceClickListener(this, orderStoreItem));
			holder.editSendButton.setOnClickListener(new StoreEditSendClickListener(this, orderStoreItem));
			// A tap on the goods area reports the whole order through onItemClick, not a single
			// goods item.
			holder.goodsContainer.setOnClickListener(new StoreItemClickListener(this, orderStoreItem));
		}

		return convertView;
	}

	/**
	 * A single view type means every recycled convertView has the store card layout, and
	 * bindStoreView's cast of the tag relies on that.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Must stay consistent with getItemViewType, whose values must lie between 0 and this count
	 * minus 1.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	};

	/**
	 * 自定义绑定对象类
	 * 
	 */
	private class StoreViewHolder {

		/**
		 * 根布局
		 */
		View root;

		/**
		 * 商品布局
		 */
		LinearLayout goodsContainer;

		/**
		 * 商店名称
		 */
		TextView storeName;

		/**
		 * 买家
		 */
		TextView buyer;

		/**
		 * 添加时间
		 */
		TextView addTime;

		/**
		 * 订单状态描述
		 */
		TextView status;

		/**
		 * 商品数量与合计金额
		 */
		TextView storeDes;

		/**
		 * 取消按钮
		 */
		Button cancelButton;

		/**
		 * 设定价格金额按钮
		 */
		Button editPriceButton;

		/**
		 * 设定发货状态按钮
		 */
		Button editSendButton;
	}

	/**
	 * 自定义条件监听器：OrderStoreAdapter类
	 * 
	 */
	public interface OrderStoreActionListener {

		/**
		 * 取消事件
		 * 
		 * @param storeItem
		 */
		void onCancel(OrderStoreItem storeItem);

		/**
		 * 设置价格事件
		 * 
		 * @param storeItem
		 */
		void onEditPrice(OrderStoreItem storeItem);

		/**
		 * 设置发货状态事件
		 * 
		 * @param storeItem
		 */
		void onEditSend(OrderStoreItem storeItem);

		/**
		 * Item项点击监听器：OrderStoreAdapter类
		 * 
		 * @param storeItem
		 */
		void onItemClick(OrderStoreItem storeItem);
	}
}
