/*
 * Callback for pay-methods data; it receives the parsed model or a MarketError, and both are null
 * when the reply had an unexpected type.
 */
package com.dalnovex.marketcore.payMethods;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.payMethods.model.PayMethodsModel;

import framework.http.MarketError;

public interface IPayMethodsClient extends ICoreClient {
    void onPayMethodsData(PayMethodsModel dataList, MarketError error);
}
