/*
 * Relays the answer to one loadDetail request to onAskInfoDetailInfo on IAskInfoClient listeners,
 * through the IClientDispatcher service from CoreBus. Neither the requested id nor a tag is kept.
 * Every listener of that method therefore receives each detail reply, and it must read the data
 * itself to see which inquiry the reply belongs to.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.model.AskIInfoDetailData;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DetailCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;

    DetailCallback(AskInfoRequesterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A reply that did not parse into AskIInfoDetailData, or a null reply, is dispatched as
        // null data and a null error.
        if (result != null && result instanceof AskIInfoDetailData) {
            final AskIInfoDetailData askIInfoDetailData = (AskIInfoDetailData) result;
            {
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoDetailInfo",
                                askIInfoDetailData,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoDetailInfo",
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only MarketError is passed on; a null or any other exception ends with no dispatch.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoDetailInfo",
                            null,
                            error
                    );
        }
    }
}
