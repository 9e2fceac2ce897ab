/*
 * Turns the reply to CouponsRequest.receiveCoupon into an onGetCoupon dispatch, passing the parsed
 * BaseMsgEntity on success or the MarketError on failure, in the two-argument order of
 * ICouponsClient.onGetCoupon.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class GetCouponCallback implements GsonRequest.Listener {
    final CouponsRequest owner;

    GetCouponCallback(CouponsRequest impl) {
        this.owner = impl;
    }

    @Override
    public void onSuccess(Object o) {
        // A missing or differently typed result dispatches with both arguments null.
        if (o != null && o instanceof BaseMsgEntity) {
            BaseMsgEntity entity = (BaseMsgEntity) o;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICouponsClient.class, "onGetCoupon", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICouponsClient.class, "onGetCoupon", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Errors that are not MarketError, including null, dispatch nothing.
        if (e != null && e instanceof MarketError) {
            final MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICouponsClient.class, "onGetCoupon", null, error);
        }
    }
}
