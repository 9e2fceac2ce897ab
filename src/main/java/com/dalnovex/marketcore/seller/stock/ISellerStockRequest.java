/*
 * Seller stock requests. Their results are delivered asynchronously to client listeners.
 */
package com.dalnovex.marketcore.seller.stock;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface ISellerStockRequest  extends CoreService{

    void requestSupplierList(int index, Map<String, String> params);

	void requestBuyStep(Map<String, String> params);

}
