/*
 * Receiver interface for the classify callbacks. Each method gets a model or a MarketError, and
 * sometimes neither, so implementations must accept null in both arguments.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;

import framework.http.MarketError;

public interface ClassifyClient extends ICoreClient {

    void onClassifyFrist(ClassifyModel entity, MarketError error);

    void onGoodsByClassify(ClassifyModel classifyModel, MarketError err);

    void onClassifyMenu(ClassifyMenuModel classifyMenuModel, MarketError err);
}
