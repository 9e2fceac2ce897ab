/*
 * Forwards the reply to CouponsRequest.loadMyCoupons as an onMyCouponList dispatch; each dispatch
 * leads with the pos the request was made with, then the parsed MyCouponModel or null, then a
 * MarketError on failure.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.coupons.model.MyCouponModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MyCouponListCallback implements GsonRequest.Listener {
    /**
     * Echoed back as the first onMyCouponList argument.
     */
    final int position;
    final CouponsRequest owner;

    MyCouponListCallback(CouponsRequest impl, int pos) {
        this.owner = impl;
        this.position = pos;
    }

    @Override
    public void onSuccess(Object o) {
        // Null or non-MyCouponModel results dispatch the position with a null model and a null
        // error.
        if (o != null && o instanceof MyCouponModel) {
            MyCouponModel model = (MyCouponModel) o;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onMyCouponList", position, model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onMyCouponList", position, null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError is dispatched; other exceptions leave clients without an
        // onMyCouponList call.
        if (e != null && e instanceof MarketError) {
            final MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onMyCouponList", position, null, error);
        }
    }
}
