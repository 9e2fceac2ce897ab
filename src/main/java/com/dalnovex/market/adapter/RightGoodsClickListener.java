/*
 * Opens GoodsDetailsActivity for the right product of a ClassifyAdapter row, using the adapter's
 * context and the product's goods id turned into a string with String.valueOf.
 */
package com.dalnovex.market.adapter;

import android.view.View;

import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;

class RightGoodsClickListener implements View.OnClickListener{

    final ClassifyAdapter adapter;
    final ClassifyModel.GoodsItem goodsItem;

    RightGoodsClickListener(ClassifyAdapter adapter, ClassifyModel.GoodsItem goodsItem){
        this.adapter = adapter;
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        GoodsDetailsActivity.start(adapter.getContext(),String.valueOf(goodsItem.getGoods_id()));
    }
}
