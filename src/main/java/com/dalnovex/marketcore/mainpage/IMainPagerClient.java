/*
 * Callback contract for the main page tabs, which receives either the parsed titles entity or a
 * MarketError.
 */
package com.dalnovex.marketcore.mainpage;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.MainTitlesEntity;

import framework.http.MarketError;

public interface IMainPagerClient extends ICoreClient {
    void ontMainPagerTabs(MainTitlesEntity response,MarketError marketError);
}
