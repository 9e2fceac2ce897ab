/*
 * Core service contract for sending a stock-order request built from string parameters supplied by
 * the caller.
 */
package com.dalnovex.marketcore.seller.stockOrder;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface StockOrderPresenter extends CoreService {
    void loadStockOrder(Map<String,String>  params);
}
