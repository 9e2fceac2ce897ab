/*
 * Listener for the supplier list result. It gets the index echoed from the request, plus either
 * the data or a MarketError.
 */
package com.dalnovex.marketcore.seller.stock;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;

import framework.http.MarketError;

public interface ISellerStockClient extends ICoreClient {

	void onStockSupplierList(int index, StockSupplierInfo supplierInfo, MarketError error);

}
