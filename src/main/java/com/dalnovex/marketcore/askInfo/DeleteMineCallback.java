/*
 * Relays the outcome of a delete request made by deleteMineAskInfo to onDeleteMineAskInfoItem on
 * IAskInfoClient listeners, through the IClientDispatcher service from CoreBus. No tag or id is
 * kept, so listeners learn only the server message or the error. They do not learn which item the
 * message refers to.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DeleteMineCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;

    DeleteMineCallback(AskInfoRequesterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // When the response is missing or not a BaseMsgEntity, listeners are still called, with
        // both arguments null.
        if (result != null && result instanceof BaseMsgEntity) {
            final BaseMsgEntity baseMsgEntity = (BaseMsgEntity) result;
            {
                // The argument order follows onDeleteMineAskInfoItem(BaseMsgEntity, MarketError).
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onDeleteMineAskInfoItem",
                                baseMsgEntity,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onDeleteMineAskInfoItem",
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // A MarketError is forwarded as the second argument; null or other exceptions produce no
        // call.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onDeleteMineAskInfoItem",
                            null,
                            error
                    );
        }
    }
}
