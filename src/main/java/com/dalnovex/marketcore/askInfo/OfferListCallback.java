/*
 * Carries the tag and page of one public offer-list request from loadOfferList. On completion it
 * calls onAskInfoOfferListData on IAskInfoClient listeners through the IClientDispatcher service
 * obtained from CoreBus. MemberOfferListCallback reports to the same method, so listeners separate
 * the two by tag. Each dispatch puts tag and page first, then either the data or the error, never
 * both.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OfferListCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    final String requestTag;
    /**
     * Set from the requestId given to loadOfferList and echoed to listeners, so requestId 4
     * arrives as page 4.
     */
    final int page;


    OfferListCallback(AskInfoRequesterImpl presenter, String requestTag, int page) {
        this.presenter = presenter;
        this.requestTag = requestTag;
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result, or one that is not AskIInfoListData, still reaches listeners, with tag
        // and page but null data and error.
        if (result != null && result instanceof AskIInfoListData) {
            final AskIInfoListData askIInfoListData = (AskIInfoListData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoOfferListData",
                                requestTag,
                                page,
                                askIInfoListData,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoOfferListData",
                            requestTag,
                            page,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only MarketError leads to a dispatch; any other exception or null ends here silently.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoOfferListData",
                            requestTag,
                            page,
                            null,
                            error
                    );
        }
    }
}
