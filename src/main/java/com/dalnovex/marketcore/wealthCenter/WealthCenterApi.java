/*
 * Core service contract for the wealth-centre requests. Each method only starts a request, and
 * results reach IWealthCenterClient listeners through the implementing requester's callbacks.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface WealthCenterApi extends CoreService {
    void requestMineCoin();

    void requestMineRecords(int type, int page, int pageSize);

    void requestCoinPay(String payParams);

    void requestCoinOrder(Map<String, String> params);

    void requestMineDiamond();

    void requestExchangePay(Map<String, String> params);

    void requestRechange();

    void requestExchange();

    void requestCashInfo();
}
