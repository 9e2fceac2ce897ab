/*
 * Listener contract whose single callback receives a stock-order confirmation result as a
 * StockSupplierInfo together with a MarketError.
 */
package com.dalnovex.marketcore.seller.stockOrder;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;

import framework.http.MarketError;

public interface StockOrderClient extends ICoreClient {
    /**
     * 库存管理订单确认
     */
    void onSaveStockOrder(StockSupplierInfo stockSupplierInfo, MarketError e);

}
