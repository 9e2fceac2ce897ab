/*
 * Click handler bound to one goods item of an order detail. On click it opens that goods item's
 * detail page through IntentRouter.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.orderInfo.model.OrderDesGoodsItem;

/**
 * 自定义点击监听器：SellerOrderDesFragment界面-商品项
 * 
 */
class SellerOrderDesGoodsClickListener implements View.OnClickListener {

	/**
	 * 自定义信息
	 */
	final SellerOrderDesFragment fragment;

	/**
	 * 商品项
	 */
	final OrderDesGoodsItem goodsItem;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 * @param goodsItem
	 */
	SellerOrderDesGoodsClickListener(SellerOrderDesFragment fragment, OrderDesGoodsItem goodsItem) {
		this.fragment = fragment;
		this.goodsItem = goodsItem;
	}

	/**
	 * 进入详情界面
	 */
	public void onClick(View v) {
		// The fragment must still be attached, since getActivity supplies the context for opening
		// the page.
		IntentRouter.openDetailPage(fragment.getActivity(), 0, goodsItem.getGoods_id());
	}
}
