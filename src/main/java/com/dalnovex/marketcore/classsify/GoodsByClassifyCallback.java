/*
 * Handles the reply to loadGoodsByClassify. It reuses ClassifyModel as the response type and
 * reports it through ClassifyClient.onGoodsByClassify, keeping it apart from the recommended goods
 * reply, which parses into the same model.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class GoodsByClassifyCallback implements GsonRequest.Listener {
    final ClassifyPresenterImpl presenter;

    GoodsByClassifyCallback(ClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof ClassifyModel) {
            ClassifyModel classifyModel = (ClassifyModel) data;
            // The method name string must match ClassifyClient.onGoodsByClassify exactly, or the
            // result will not reach that method.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onGoodsByClassify", classifyModel, null);
        } else {
            // If the payload is missing or of another type, clients still hear back, with both
            // arguments null.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onGoodsByClassify", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // A MarketError is both dispatched and logged. Other exception types produce no dispatch
        // at all.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onGoodsByClassify", null, error);
            Logger.logException(error);
        }
    }
}
