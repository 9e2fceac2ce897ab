/*
 * Holds the tag of one second-level classification request made by loadClassifyTwo. When that
 * request ends, it forwards the outcome to onAskClassifyTwoInfo on IAskInfoClient listeners via
 * the IClientDispatcher service from CoreBus. The reply type matches the first-level callback, but
 * the target method differs, so level-one and level-two listeners stay separate. A listener never
 * receives data and an error together.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ClassifyTwoCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    /**
     * Returned as the first dispatch argument, so the caller can tell which of several class_list
     * requests answered.
     */
    final String requestTag;

    ClassifyTwoCallback(AskInfoRequesterImpl presenter, String requestTag) {
        this.presenter = presenter;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Object result) {
        // Anything that is not an AskClassifyInfo, including null, is reported as null data with
        // no error.
        if (result != null && result instanceof AskClassifyInfo) {
            final AskClassifyInfo askClassifyInfo = (AskClassifyInfo) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskClassifyTwoInfo",
                                requestTag,
                                askClassifyInfo,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskClassifyTwoInfo",
                            requestTag,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only a MarketError reaches listeners; a null or any other exception produces no call.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskClassifyTwoInfo",
                            requestTag,
                            null,
                            error
                    );
        }
    }
}
