/*
 * List adapter that renders each OffOrderItem as a row showing the buyer name, the formatted add
 * time and the amount after a ￥ sign. getView recycles rows through a ViewHolder stored in the
 * view's tag, so each row view is inflated and has its children looked up only once.
 */
package com.dalnovex.marketseller.sellerOrder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderItem;

/**
 * 自定义适配器：OffOrderItem列表
 * 
 */
public class OffOrderAdapter extends BaseListAdapter<OffOrderItem> {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public OffOrderAdapter(Context context) {
		super(context);
	}

	/**
	 * 内部类：绑定对象
	 * 
	 */
	private class ViewHolder {

		/**
		 * 根布局
		 */
		View root;

		/**
		 * 买家名称
		 */
		TextView buyerName;

		/**
		 * 添加时间
		 */
		TextView addTime;

		/**
		 * 订单金额
		 */
		TextView amount;
	}

	/**
	 * 设置View适配
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are cached in a fresh holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_seller_off_order_layout, null);
			holder.root = convertView;
			holder.buyerName = (TextView) convertView.findViewById(R.id.txt_buy_name);
			holder.addTime = (TextView) convertView.findViewById(R.id.txt_add_time);
			holder.amount = (TextView) convertView.findViewById(R.id.txt_amount);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, which skips the findViewById lookups.
			holder = (ViewHolder) convertView.getTag();
		}

		// 数据项的绑定
		OffOrderItem orderItem = getItem(position);
		holder.buyerName.setText(orderItem.getBuyer_name());
		holder.addTime.setText(DateFormatter.formatDate(orderItem.getAdd_time()));
		// The amount string is appended to the ￥ sign without formatting, so an amount of 12.50
		// shows as ￥12.50.
		holder.amount.setText("￥" + orderItem.getOrder_amount());

		return convertView;
	}
}
