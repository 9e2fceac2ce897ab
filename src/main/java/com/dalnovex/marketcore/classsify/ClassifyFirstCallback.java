/*
 * Receives the parsed reply to the recommended goods request made by
 * ClassifyPresenterImpl.loadRecommendGoods. It forwards that reply to
 * ClassifyClient.onClassifyFrist through the core dispatcher, passing the model on success and the
 * error on failure.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ClassifyFirstCallback implements GsonRequest.Listener {
    final ClassifyPresenterImpl presenter;

    ClassifyFirstCallback(ClassifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof ClassifyModel) {
            ClassifyModel classifyModel = (ClassifyModel) data;
            // The string matches the ClassifyClient method name, so renaming onClassifyFrist means
            // changing it here as well.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyFrist", classifyModel, null);
        } else {
            // A null or non-ClassifyModel payload is still dispatched, with both arguments null,
            // so clients get a call carrying neither data nor error.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyFrist", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is forwarded and logged. Any other exception, or null, ends here and
        // no client is notified.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ClassifyClient.class, "onClassifyFrist", null, error);
            Logger.logException(error);
        }
    }
}
