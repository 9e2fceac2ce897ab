/*
 * Ship button handler that OrderStoreAdapter creates on each bind. It keeps the adapter and the
 * bound OrderStoreItem, and passes that item to the adapter listener's onEditSend.
 */
package com.dalnovex.marketseller.sellerOrder.adapter;

import android.view.View;

import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

/**
 * 自定义点击监听器：OrderStoreAdapter类-发货按钮点击事件
 * 
 */
class StoreEditSendClickListener implements View.OnClickListener {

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
	StoreEditSendClickListener(OrderStoreAdapter adapter, OrderStoreItem storeItem) {
		this.adapter = adapter;
		this.storeItem = storeItem;
	}

	/**
	 * 发货使用
	 */
	@Override
	public void onClick(View v) {
		// adapter.listener is read at click time, so whichever listener is set then receives the
		// call.
		adapter.listener.onEditSend(storeItem);
	}

}
