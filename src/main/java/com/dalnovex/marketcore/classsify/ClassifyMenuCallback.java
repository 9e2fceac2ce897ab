/*
 * Turns the reply to the classify menu request from ClassifyPresenterImpl.loadMenu into a call to
 * ClassifyClient.onClassifyMenu, made through the dispatcher service looked up on CoreBus for each
 * reply.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ClassifyMenuCallback implements GsonRequest.Listener {
    final ClassifyPresenterImpl presenter;

    ClassifyMenuCallback(ClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof ClassifyMenuModel) {
            ClassifyMenuModel classifyMenuModel = (ClassifyMenuModel) data;
            // The dispatch name must stay in step with ClassifyClient.onClassifyMenu, since the
            // method is named only by this string.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyMenu", classifyMenuModel, null);
        } else {
            // A reply that did not parse into ClassifyMenuModel still notifies clients, with both
            // the model and the error null.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyMenu", null, null);
        }

    }

    @Override
    public void onError(Exception err) {
        // Errors other than MarketError are neither dispatched nor logged, so a listener waiting
        // on the menu gets no call for them.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyMenu", null, error);
            Logger.logException(error);
        }
    }
}
