/*
 * Click handler for a coupon row that opens the detail page of the coupon's store. It passes the
 * adapter's context, type 2 and the store id to IntentRouter.
 */
package com.dalnovex.market.coupons.adapter;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.coupons.model.MyCouponItem;

class CouponClickListener implements View.OnClickListener {
    final MyCouponsAdapter adapter;
    final MyCouponItem item;

    CouponClickListener(MyCouponsAdapter adapter1, MyCouponItem item) {
        adapter = adapter1;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        IntentRouter.openDetailPage(adapter.context, 2, item.getStore_id());
    }
}
