/*
 * Carries the tag and page of one searchList request. When the request ends, it calls
 * onSearchAskInfoListData on IAskInfoClient listeners through the IClientDispatcher service from
 * CoreBus. Every outcome, whether success, a wrong or null reply, or any exception, produces
 * exactly one dispatch with the tag and page first. A listener can therefore rely on hearing back
 * once per search request.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SearchListCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    final String requestTag;

    /**
     * Holds the requestId given to searchList and is echoed unchanged, so a search sent with 5 is
     * reported as page 5.
     */
    final int page;

    SearchListCallback(AskInfoRequesterImpl presenter, String requestTag, int page) {
        this.presenter = presenter;
        this.requestTag = requestTag;
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        // A null or wrongly typed response is still reported, with null data and a null error.
        if (result != null && result instanceof AskIInfoListData) {
            final AskIInfoListData askIInfoListData = (AskIInfoListData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onSearchAskInfoListData",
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
                            "onSearchAskInfoListData",
                            requestTag,
                            page,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // A MarketError is forwarded. Any other exception, or null, is dispatched with null data
        // and null error.
        final MarketError error = exception instanceof MarketError ? (MarketError) exception : null;
        // The argument order matches onSearchAskInfoListData(String, int, AskIInfoListData,
        // MarketError).
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(
                        IAskInfoClient.class,
                        "onSearchAskInfoListData",
                        requestTag,
                        page,
                        null,
                        error
                );
    }
}
