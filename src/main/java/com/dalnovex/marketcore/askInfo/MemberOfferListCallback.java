/*
 * Reports one page of a member's own offer list, as requested by loadMemberOfferList, to
 * IAskInfoClient listeners via the IClientDispatcher service from CoreBus. The target is
 * onAskInfoOfferListData, the same method OfferListCallback calls. Listeners that handle both the
 * public and the member list must therefore compare tags to tell them apart. Each dispatch puts
 * the tag and page before the data and error.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MemberOfferListCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    final String requestTag;

    /**
     * Receives the accountId given to loadMemberOfferList and is echoed as the page argument, so a
     * request made with 2 comes back with page 2.
     */
    final int page;
    MemberOfferListCallback(AskInfoRequesterImpl presenter, String requestTag, int page) {
        this.presenter = presenter;
        this.requestTag = requestTag;
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        // When the response is null or of another type, listeners still get the tag and page, with
        // both data and error null.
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
        // Exceptions other than MarketError, including null, are dropped without any dispatch.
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
