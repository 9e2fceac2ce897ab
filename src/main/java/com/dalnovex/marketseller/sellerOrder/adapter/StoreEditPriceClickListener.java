/*
 * Edit-price button handler that OrderStoreAdapter creates on each bind. It keeps the adapter and
 * the bound OrderStoreItem, and passes that item to the adapter listener's onEditPrice.
 */
package com.dalnovex.marketseller.sellerOrder.adapter;

import android.view.View;

import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

/**
 * 自定义点击事件监听器：OrderStoreAdapter类-设置价格按钮
 * 
 */
class StoreEditPriceClickListener implements View.OnClickListener {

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
	StoreEditPriceClickListener(OrderStoreAdapter adapter, OrderStoreItem storeItem) {
		this.adapter = adapter;
		this.storeItem = storeItem;
	}

	/**
	 * 设置价格使用
	 */
	@Override
	public void onClick(View v) {
		// adapter.listener is read at click time, so whichever listener is set then receives the
		// call.
		adapter.listener.onEditPrice(storeItem);
	}
}
