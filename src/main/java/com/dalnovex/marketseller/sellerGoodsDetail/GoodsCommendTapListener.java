/*
 * Reloads the goods-detail fragment with the recommended item's goods id when its view is tapped;
 * the item is bound at construction.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

import com.dalnovex.marketcore.goodsDetail.model.GoodsCommendItem;

class GoodsCommendTapListener implements View.OnClickListener {

    final StockGoodsMainFragment fragment;
    final GoodsCommendItem item;

    GoodsCommendTapListener(StockGoodsMainFragment fragment, GoodsCommendItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.loadGoodsDetail(item.getGoods_id());
    }
}
