/*
 * Listener for the image-code request that passes the outcome to IVerifCodeClient under
 * onVerifImg. Listeners receive a parsed VerifImgInfo, a MarketError with a null result, or two
 * nulls.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.VerifImgInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifImgCallback implements GsonRequest.Listener {
    final VerifCodePresenterImpl presenter;

    VerifImgCallback(VerifCodePresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // When the reply is null or not a VerifImgInfo, onVerifImg is still dispatched, with
        // nothing in either argument.
        if (result != null && result instanceof VerifImgInfo) {
            VerifImgInfo ret = (VerifImgInfo) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifImg", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifImg", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError reaches listeners; any other exception is not dispatched.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifImg", null, vErr);
        }
    }
}
