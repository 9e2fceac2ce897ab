/*
 * Receives the outcome of the coupon-list request sent by CouponsRequest.loadCouponList and
 * forwards it through the IClientDispatcher service under the name onCouponList, with arguments in
 * the order ICouponsClient.onCouponList declares. Success passes the parsed model, or null for an
 * unexpected result; failure passes a MarketError.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CouponListCallback implements GsonRequest.Listener {
    /**
     * Holds the constructor's errType argument, which goes back unchanged as the second
     * onCouponList argument, so the value the caller gave loadCouponList as errType returns in the
     * errType slot.
     */
    final String storeId;
    final CouponsRequest owner;

    CouponListCallback(CouponsRequest impl, String errType) {
        this.owner = impl;
        this.storeId = errType;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null or non-CouponModel result still dispatches, with a null model and a null error.
        if (obj != null && obj instanceof CouponModel) {
            CouponModel model = (CouponModel) obj;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onCouponList", model, storeId, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onCouponList", null, storeId, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError is dispatched; a null or any other exception type produces no
        // onCouponList call at all.
        if (e != null && e instanceof MarketError) {
            final MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICouponsClient.class, "onCouponList", null, storeId, error);
        }
    }
}
