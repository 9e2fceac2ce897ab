/*
 * Opens the goods detail page for the item captured when the row was bound. It passes the
 * adapter's context, 0 and the goods id to IntentRouter.
 */
package com.dalnovex.market.footprint.adapter;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

class GoodsClickListener implements View.OnClickListener {

	final FootprintAdapter adapter;
	final FootprintModel.GoodsbrowseItem goods;

	GoodsClickListener(FootprintAdapter adapter, FootprintModel.GoodsbrowseItem goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		IntentRouter.openDetailPage(adapter.getContext(), 0, goods.getGoods_id());
	}

}
