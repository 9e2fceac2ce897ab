/*
 * Relays the answer to one loadRecommend request to onAskInfoRecommendInfo on IAskInfoClient
 * listeners, through the IClientDispatcher service from CoreBus. The stored tag fills the
 * listener's askid parameter. Every path, success or failure, ends in exactly one dispatch. Data
 * and error are never passed together.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class RecommendCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    /**
     * Passed to listeners as the askid argument of onAskInfoRecommendInfo.
     */
    final String requestTag;

    RecommendCallback(AskInfoRequesterImpl presenter, String requestTag) {
        this.presenter = presenter;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Object result) {
        // A null or non-AskIInfoListData result is dispatched as null data with a null error.
        if (result != null && result instanceof AskIInfoListData) {
            final AskIInfoListData askIInfoListData = (AskIInfoListData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoRecommendInfo",
                                requestTag,
                                askIInfoListData,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoRecommendInfo",
                            requestTag,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only a MarketError is forwarded as the error. Any other exception, or null, is
        // dispatched with null data and null error.
        final MarketError error = exception instanceof MarketError ? (MarketError) exception : null;
        // Unlike the success path, no type check guards this call, so even a plain exception
        // yields a callback with both data and error null.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(
                        IAskInfoClient.class,
                        "onAskInfoRecommendInfo",
                        requestTag,
                        null,
                        error
                );
    }
}
