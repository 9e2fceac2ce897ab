/*
 * Click handler tied to one goods entry of the order detail fragment. A tap opens the detail page
 * for that entry's goods id, started from the fragment's activity.
 */
package com.dalnovex.market.orderinfo;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.orderInfo.model.OrderDesGoodsItem;

class OrderDesGoodsClickListener implements View.OnClickListener {
	final OrderDesFragment fragment;
	final OrderDesGoodsItem item;

	OrderDesGoodsClickListener(OrderDesFragment frag, OrderDesGoodsItem it) {
		fragment = frag;
		item = it;
	}

	@Override
	public void onClick(View v) {
		IntentRouter.openDetailPage(fragment.getActivity(),
				0, item.getGoods_id());
	}
}
