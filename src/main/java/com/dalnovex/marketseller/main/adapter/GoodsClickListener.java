/*
 * Opens a goods item through ActivityRouter when its tile is tapped, passing the adapter's
 * context, the fixed argument 0 and the goods id fixed at construction.
 */
package com.dalnovex.marketseller.main.adapter;

import android.view.View;

import com.dalnovex.marketcore.seller.stock.model.StockGoodsItem;
import com.dalnovex.marketseller.launcher.ActivityRouter;

class GoodsClickListener implements View.OnClickListener {
    private final StockSupplierAdapter adapter;
    private final StockGoodsItem goodsItem;

    GoodsClickListener(StockSupplierAdapter adapter, StockGoodsItem goodsItem) {
        this.adapter = adapter;
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.open(adapter.context, 0, goodsItem.getGoods_id());

    }
}
