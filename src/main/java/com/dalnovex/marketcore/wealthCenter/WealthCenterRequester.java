/*
 * Implements every wealth-centre request as one VolleyRequests.sendRequest call. Each call
 * supplies a method code, a query string that selects the server operation, the model class the
 * reply is parsed into, a fresh callback bound to this requester, an optional parameter map, and
 * null as the last argument. Every request has its own callback class, and that callback calls one
 * listener method by name, so each request method maps to one listener method. Seven of the nine
 * requests use method code 0; requestCoinOrder and requestExchangePay use code 1 and send the
 * caller's map.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.wealthCenter.model.CashInfoModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinOrderModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;
import com.dalnovex.marketcore.wealthCenter.model.RechangeModel;
import com.dalnovex.marketcore.wealthCenter.model.RecordsModel;

import framework.http.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class WealthCenterRequester extends BaseCoreClient implements WealthCenterApi {
    private static final String logTag = WealthCenterRequester.class.getSimpleName();

    @Override
    public void requestMineCoin() {
        // Uses the same op=account as requestMineDiamond and differs only in the type value. Both
        // parse into MineCoinModel, but their results go to different listener methods.
        String url = "?mod=member_currency&op=account&type=0";
        VolleyRequests.sendRequest(
                0,
                url,
                MineCoinModel.class,
                new MineCoinCallback(this),
                null,
                null
        );
    }

    @Override
    public void requestMineDiamond() {
        String url = "?mod=member_currency&op=account&type=3001";
        VolleyRequests.sendRequest(
                0,
                url,
                MineCoinModel.class,
                new MineDiamondCallback(this),
                null,
                null
        );
    }

    @Override
    public void requestMineRecords(int type, int page, int pageSize) {
        // Page number and size are sent as decimal strings under the keys curpage and pagesize.
        // For example, type 2, page 1 and pageSize 20 give type=2, curpage=1, pagesize=20. No
        // range check is made, so zero or negative values are sent as given.
        String url = "?mod=member_currency&op=notes";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("curpage", String.valueOf(page));
        // The type is also given to the callback, so listeners get it back with the result or the
        // error.
        VolleyRequests.sendRequest(
                0,
                url,
                RecordsModel.class,
                new MineRecordsCallback(this, type),
                params,
                null
        );
    }

    @Override
    public void requestRechange() {
        // Like requestExchange, this sends a fixed type=0 query with no parameter map; the two
        // differ in op value, model class and callback.
        String url = "?mod=member_currency&op=recharge&type=0";
        VolleyRequests.sendRequest(
                0,
                url,
                RechangeModel.class,
                new RechangeShowCallback(this),
                null,
                null
        );
    }

    @Override
    public void requestExchange() {
        String url = "?mod=member_currency&op=exchange&type=0";
        VolleyRequests.sendRequest(
                0,
                url,
                ExchangeModel.class,
                new ExchangeShowCallback(this),
                null,
                null
        );
    }

    @Override
    public void requestCoinOrder(Map<String, String> params) {
        // Sends the caller's map unchanged under method code 1. The parsed CoinOrderModel goes to
        // onCoinOrderInfo.
        String url = "?mod=member_currency&op=recharge_pay";
        VolleyRequests.sendRequest(
                1,
                url,
                CoinOrderModel.class,
                new CoinOrderCallback(this),
                params,
                null
        );
    }

    @Override
    public void requestCoinPay(String payParams) {
        // payParams is appended verbatim to the query, so it must already be encoded and must
        // begin with its own separator, as in &key=value. An empty string sends the bare
        // operation, and null appends the text "null".
        String url = "?mod=member_payment&op=currency_pay"+payParams;
        VolleyRequests.sendRequest(
                0,
                url,
                CoinPayModel.class,
                new CoinPayCallback(this),
                null,
                null
        );
    }

    @Override
    public void requestExchangePay(Map<String, String> params) {
        // Like requestCoinOrder, this uses method code 1 with the caller's map. The reply is
        // parsed into the generic BaseMsgEntity instead of a wealth-centre model and is handed to
        // an ExchangePayInfoCallback.
        String url = "?mod=member_currency&op=exchange_pay";
        VolleyRequests.sendRequest(
                1,
                url,
                BaseMsgEntity.class,
                new ExchangePayInfoCallback(this),
                params,
                null
        );
    }

    @Override
    public void requestCashInfo() {
        // Uses the same number as requestMineDiamond's type value, but here it is sent under the
        // key code. The parsed CashInfoModel goes to a CashInfoCallback.
        String url = "?mod=member_currency&op=withdraw&code=3001";
        VolleyRequests.sendRequest(
                0,
                url,
                CashInfoModel.class,
                new CashInfoCallback(this),
                null,
                null
        );
    }
}
