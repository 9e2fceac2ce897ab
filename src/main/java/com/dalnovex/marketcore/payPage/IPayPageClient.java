/*
 * Callbacks for the pay page. onPayResultInfo and onPayPageInfo receive a model or a MarketError
 * from their callback classes, while the two int-only methods take plain counts and no error.
 */
package com.dalnovex.marketcore.payPage;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.PayPageModel;

import framework.http.MarketError;

public interface IPayPageClient extends ICoreClient {

    void onWxPayPageInfo(int sign, int failed);

    void onAliPayPageInfo(int signNum);

    void onPayResultInfo(AliPayResultModel model, MarketError error);

    void onPayPageInfo(PayPageModel model, MarketError error);
}
