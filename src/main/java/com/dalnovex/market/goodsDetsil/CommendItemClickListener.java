/*
 * Handles a tap on a recommended goods entry by asking the fragment to open the detail page for
 * the goods id of the item captured at construction.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import com.dalnovex.marketcore.goodsDetail.model.GoodsCommendItem;

class CommendItemClickListener implements View.OnClickListener {

    final GoodsMainFragment fragment;
    final GoodsCommendItem item;

    CommendItemClickListener(GoodsMainFragment fragment,
                             GoodsCommendItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.openGoodsDetail(item.getGoods_id());
    }
}
