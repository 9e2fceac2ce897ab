/*
 * Receiver side of coupon results: failures bring a null model with a MarketError, while successes
 * bring a null error and a model that may itself be null.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.coupons.model.MyCouponModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

/**
 * @discription 优惠券接口回调
 */
public interface ICouponsClient extends ICoreClient {

    void onCouponList(CouponModel model, String errType, MarketError mError);
    void onGetCoupon(BaseMsgEntity entity, MarketError mError);
    void onMyCouponList(int pos, MyCouponModel model, MarketError mError);
}
