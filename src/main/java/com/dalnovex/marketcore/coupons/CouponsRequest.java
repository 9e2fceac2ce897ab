/*
 * Sends the three coupon requests through VolleyRequests, each with a new callback object that
 * carries the caller's extra value (errType or pos) and later dispatches the parsed reply to
 * ICouponsClient. Nothing is returned; results arrive only through those callbacks.
 */
package com.dalnovex.marketcore.coupons;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.coupons.model.MyCouponModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.VolleyRequests;

import java.util.HashMap;

/**
 * @discription 优惠券Impl
 */
public class CouponsRequest extends BaseCoreClient implements ICouponsRequest {

    @Override
    public void loadCouponList(String storeId, String errType) {
        // Fixed gettype of free plus the store id; a null storeId is put into the map as is.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("gettype", "free");
        mParams.put("store_id", storeId);
        VolleyRequests.sendRequest(1, "?mod=voucher&op=voucher_tpl_list", CouponModel.class,
                new CouponListCallback(this, errType), mParams, null);
    }

    @Override
    public void receiveCoupon(String tid) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("tid", tid);
        VolleyRequests.sendRequest(1, "?mod=member_voucher&op=voucher_freeex", BaseMsgEntity.class,
                new GetCouponCallback(this), mParams, null);
    }

    @Override
    public void loadMyCoupons(int pos, HashMap<String, String> params) {
        // The caller's params map is sent unchanged, unlike the other two methods, which build
        // their own; pos is not sent and only comes back in onMyCouponList.
        VolleyRequests.sendRequest(0, "?mod=member_voucher&op=voucher_list", MyCouponModel.class,
                new MyCouponListCallback(this, pos), params, null);
    }
}
