/*
 * Listener contract for store-info results; SellerInfoCallback invokes onSellerInfo by its name as
 * a string, so renaming the method stops delivery.
 */
package com.dalnovex.marketcore.seller.sellerInfo;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.seller.sellerInfo.model.SellerInfo;

import framework.http.MarketError;

public interface SellerInfoClient extends ICoreClient {
    /*加载商户信息*/
    void onSellerInfo(SellerInfo sellerInfo, MarketError error);

}
