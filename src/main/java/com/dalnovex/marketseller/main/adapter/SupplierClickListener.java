/*
 * Opens a supplier's store through ActivityRouter when the entry button is tapped, passing the
 * adapter's context, the fixed argument 2 and the store id of the item bound to that row.
 */
package com.dalnovex.marketseller.main.adapter;

import android.view.View;

import com.dalnovex.marketcore.seller.stock.model.StockSupplierItem;
import com.dalnovex.marketseller.launcher.ActivityRouter;

class SupplierClickListener implements View.OnClickListener {

    private final StockSupplierAdapter adapter;
    private final StockSupplierItem supplierItem;

    SupplierClickListener(StockSupplierAdapter adapter, StockSupplierItem supplierItem) {
        this.adapter = adapter;
        this.supplierItem = supplierItem;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.open(adapter.context, 2, supplierItem.getStore_id());

    }
}
