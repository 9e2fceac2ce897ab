/*
 * Converts the QR code reply into an onQRCodeInfo event for IQRCodeClient, passing the ActionItem
 * on success or the MarketError on failure.
 */
package com.dalnovex.marketcore.qrCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.ActionItem;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class QRCodeCallback implements GsonRequest.Listener {

    final QRCodeApiImpl owner;

    QRCodeCallback(QRCodeApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or non-ActionItem body is dispatched as (null, null) rather than dropped, so the
        // client always hears back for a parsed reply.
        if (response == null || !(response instanceof ActionItem)) {
            // The name string is matched against IQRCodeClient, so it must equal the interface
            // method.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IQRCodeClient.class, "onQRCodeInfo", null, null);
            return;
        }
        ActionItem actionItem = (ActionItem) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IQRCodeClient.class, "onQRCodeInfo", actionItem, null);
    }

    @Override
    public void onError(Exception error) {
        // A MarketError is dispatched and then also logged. Any other exception type is neither
        // dispatched nor logged here.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IQRCodeClient.class, "onQRCodeInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
