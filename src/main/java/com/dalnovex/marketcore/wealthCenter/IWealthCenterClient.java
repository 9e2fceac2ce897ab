/*
 * Listener contract for wealth-centre results. The callbacks invoke its methods by name through
 * the client dispatcher, so a method's name and parameter order must match the strings and
 * argument lists those callbacks use. Each method takes a parsed model or null, followed by a
 * MarketError or null.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.wealthCenter.model.CashInfoModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinOrderModel;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;
import com.dalnovex.marketcore.wealthCenter.model.RechangeModel;
import com.dalnovex.marketcore.wealthCenter.model.RecordsModel;

import framework.http.MarketError;

public interface IWealthCenterClient extends ICoreClient {
    void onMineCoin(MineCoinModel model, MarketError error);

    void onMineDismond(MineCoinModel model, MarketError error);

    /**
     * The type argument sits between the model and the error, matching the order in which
     * MineRecordsCallback passes its values.
     */
    void onMineRecords(RecordsModel model, int type, MarketError error);

    void onRechangeShow(RechangeModel model, MarketError error);

    void onExchangeShow(ExchangeModel model, MarketError error);

    void onCashInfo(CashInfoModel model, MarketError error);

    void onCoinPayInfo(CoinPayModel model, MarketError error);

    void onCoinOrderInfo(CoinOrderModel model, MarketError error);

    void onExchangePayInfo(BaseMsgEntity model, MarketError error);

    /**
     * Takes an int code instead of a model object, unlike the other methods.
     */
    void onExchangePaySuccessfullyInfo(int code, MarketError error);
}
