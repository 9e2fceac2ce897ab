/*
 * Carries the tag and page of one public need-list request made by loadNeedList. When that request
 * ends, it calls onAskInfoNeedListData on IAskInfoClient listeners through the IClientDispatcher
 * service from CoreBus. MemberNeedListCallback feeds the same listener method, so the tag is what
 * separates the two sources. Data and error are never both set in a dispatch from here.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class NeedListCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;
    final String requestTag;

    /**
     * This is the requestId passed to loadNeedList and comes back unchanged to the listener; a
     * request made with 1 is reported as page 1.
     */
    final int page;

    NeedListCallback(AskInfoRequesterImpl presenter, String requestTag, int page) {
        this.presenter = presenter;
        this.requestTag = requestTag;
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        // Null or wrongly typed responses are still dispatched, as null data with a null error,
        // keeping tag and page.
        if (result != null && result instanceof AskIInfoListData) {
            final AskIInfoListData askIInfoListData = (AskIInfoListData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoNeedListData",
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
                            "onAskInfoNeedListData",
                            requestTag,
                            page,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only a MarketError is forwarded; other exceptions and null produce no call.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoNeedListData",
                            requestTag,
                            page,
                            null,
                            error
                    );
        }
    }
}
