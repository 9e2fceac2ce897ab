/*
 * Goods-area click handler that OrderStoreAdapter creates on each bind. It passes the whole bound
 * OrderStoreItem to the adapter listener's onItemClick.
 */
package com.dalnovex.marketseller.sellerOrder.adapter;

import android.view.View;

import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

/**
 * 自定义点击监听器：OrderStoreAdapter类-订单项点击事件
 * 
 */
class StoreItemClickListener implements View.OnClickListener {

	/**
	 * 自定义信息
	 */
	final OrderStoreAdapter adapter;

	/**
	 * 订单项信息
	 */
	final OrderStoreItem storeItem;

	/**
	 * 构造方法
	 * 
	 * @param storeItem
	 */
	StoreItemClickListener(OrderStoreAdapter adapter, OrderStoreItem storeItem) {
		this.adapter = adapter;
		this.storeItem = storeItem;
	}

	@Override
	public void onClick(View v) {
		// adapter.listener is read at click time, so whichever listener is set then receives the
		// call.
		adapter.listener.onItemClick(storeItem);
	}

}
