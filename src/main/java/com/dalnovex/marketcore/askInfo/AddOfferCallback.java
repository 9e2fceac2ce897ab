/*
 * Turns the answer to an offer-publishing request into a call of onAskInfoAddOffer on
 * IAskInfoClient listeners. The call is routed through the IClientDispatcher core service that
 * CoreBus supplies. AskInfoRequesterImpl.addOffer creates one instance per request and passes it
 * to VolleyRequests as the listener. No tag is kept, so listeners receive only the entity or the
 * error.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class AddOfferCallback implements GsonRequest.Listener {

    final AskInfoRequesterImpl presenter;

    AddOfferCallback(AskInfoRequesterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A null response, or one that is not a BaseMsgEntity, takes the else branch, so listeners
        // get a null entity and a null error.
        if (result != null && result instanceof BaseMsgEntity) {
            final BaseMsgEntity baseMsgEntity = (BaseMsgEntity) result;
            {
                // The arguments after the method name line up in order with
                // onAskInfoAddOffer(BaseMsgEntity, MarketError).
                CoreBus.getCoreService(IClientDispatcher.class)
                        .dispatch(
                                IAskInfoClient.class,
                                "onAskInfoAddOffer",
                                baseMsgEntity,
                                null
                        );
            }
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoAddOffer",
                            null,
                            null
                    );
        }
    }

    @Override
    public void onError(Exception exception) {
        // Only a MarketError leads to a dispatch; a null or any other exception produces no
        // listener call.
        if (exception != null && exception instanceof MarketError) {
            final MarketError error = (MarketError) exception;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(
                            IAskInfoClient.class,
                            "onAskInfoAddOffer",
                            null,
                            error
                    );
        }
    }
}
