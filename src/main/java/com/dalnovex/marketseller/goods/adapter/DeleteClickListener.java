/*
 * Handles the delete button of a goods row. A locked item only gets a toast. Any other item gets a
 * confirm dialog whose positive button receives this listener, and the confirm listener later
 * reads the item from it to request the delete.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;

class DeleteClickListener implements View.OnClickListener {
    final IssueGoodsAdapter adapter;
    final SellerGoodsInfo.SellerGoodsItem item;

    DeleteClickListener(IssueGoodsAdapter adapter, SellerGoodsInfo.SellerGoodsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "1" counts as locked. Null or any other value goes on to the
        // dialog.
        if("1".equals(item.getGoods_lock())){
            TipToast.showMessage("该商品参加活动期间不能进行操作");
        }
        else {
            new AlertDialog.Builder(adapter.context).setTitle("是否删除该商品?")
                    .setPositiveButton("确定", new DeleteConfirmListener(DeleteClickListener.this))
                    .setNegativeButton("取消", new DeleteCancelListener(DeleteClickListener.this))
                    .show();
        }
    }
}
