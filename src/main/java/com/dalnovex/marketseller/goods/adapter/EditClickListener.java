/*
 * Handles the edit button of a goods row. If the item's lock flag is "1", only a toast appears.
 * Otherwise it opens EditGoodsActivity for the item's common id using the adapter's context, with
 * no confirm step.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.view.View;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;
import com.dalnovex.marketseller.goods.EditGoodsActivity;

class EditClickListener implements View.OnClickListener {
    final IssueGoodsAdapter adapter;
    final SellerGoodsInfo.SellerGoodsItem item;

    EditClickListener(IssueGoodsAdapter adapter, SellerGoodsInfo.SellerGoodsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if("1".equals(item.getGoods_lock())){
            TipToast.showMessage("该商品参加活动期间不能进行操作");
        }
        else {
            EditGoodsActivity.launch(adapter.context, item.getGoods_commonid());
        }

    }
}
