/*
 * Holds the tag of one first-level classification request. When that request finishes, it calls
 * onAskClassifyOneInfo on IAskInfoClient listeners through the IClientDispatcher core service from
 * CoreBus. The tag is the first argument on every path, so a listener can match the reply to its
 * own call. A parsed AskClassifyInfo goes out with a null error, and a MarketError goes out with
 * null data.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ClassifyOneCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    /**
     * Fixed at construction and echoed unchanged in every dispatch.
     */
    final String requestTag;

    ClassifyOneCallback(AskInfoRequesterImpl presenter, String requestTag) {
        this.presenter = presenter;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result, or one of another type, still produces a call, with both data and error
        // set to null.
        if (result != null && result instanceof AskClassifyInfo) {
            final AskClassifyInfo askClassifyInfo = (AskClassifyInfo) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskClassifyOneInfo",
                                requestTag,
                                askClassifyInfo,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskClassifyOneInfo",
                            requestTag,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Exceptions other than MarketError, and null, produce no dispatch at all.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskClassifyOneInfo",
                            requestTag,
                            null,
                            error
                    );
        }
    }
}
