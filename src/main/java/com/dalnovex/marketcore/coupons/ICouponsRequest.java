/*
 * Starts coupon requests; each method returns nothing, and its result later arrives through the
 * matching ICouponsClient callback.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

/**
 * @discription 优惠券Request
 */
public interface ICouponsRequest extends CoreService {
    void receiveCoupon(String tid);
    void loadCouponList(String storeId, String errType);
    void loadMyCoupons(int pos, HashMap<String, String> mParams);
}
