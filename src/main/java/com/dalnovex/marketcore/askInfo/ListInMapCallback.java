/*
 * Carries the tag of one loadListInMap request and, when that request ends, calls
 * onAskInfoListDataInMap on IAskInfoClient listeners via the IClientDispatcher service from
 * CoreBus. Unlike the paged list callbacks, it keeps no page number, so the tag is the only link
 * between a reply and its request. Parsed AskIInfoListData goes out with a null error, and a
 * MarketError goes out with null data.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ListInMapCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    /**
     * Sent back as the first argument of every dispatch from this callback.
     */
    final String requestTag;

    ListInMapCallback(AskInfoRequesterImpl presenter, String requestTag) {
        this.presenter = presenter;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Object result) {
        // Null or wrongly typed results still reach listeners, as null data with no error.
        if (result != null && result instanceof AskIInfoListData) {
            final AskIInfoListData askIInfoListData = (AskIInfoListData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoListDataInMap",
                                requestTag,
                                askIInfoListData,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoListDataInMap",
                            requestTag,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Exceptions that are not MarketError, and null, produce no dispatch.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoListDataInMap",
                            requestTag,
                            null,
                            error
                    );
        }
    }
}
