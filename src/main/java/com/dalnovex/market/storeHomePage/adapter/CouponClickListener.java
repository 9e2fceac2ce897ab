/*
 * Button handler for a coupon row. On click it gets the ICouponsRequest service from CoreBus and
 * asks it to receive the coupon with the row item's voucher id.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.coupons.model.CouponModel;

class CouponClickListener implements View.OnClickListener
{
    final CouponAdapter adapter;
    final CouponModel.CouponItem item;

    CouponClickListener(CouponAdapter adapter, CouponModel.CouponItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        CoreBus.getCoreService(ICouponsRequest.class).receiveCoupon(item.getVoucher_t_id());
    }
}
