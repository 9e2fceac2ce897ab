/*
 * Gson-mapped entity carrying one boolean flag from a lottery-button response, exposed through an
 * is-getter and a setter.
 */
package com.dalnovex.marketcore.seller.offlineBilling.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * <p>抽奖按钮回调</p>
 */
public class LotteryInfo implements IEntity {

    /**
     * Bound to the JSON key promotion_state; it stays false if the response omits it, because Gson
     * leaves primitives at their default.
     */
    @SerializedName(value = "promotion_state")
    private boolean  promotion_state ;

    public boolean isPromotion_state() {
        return promotion_state;
    }

    public void setPromotion_state(boolean promotion_state) {
        this.promotion_state = promotion_state;
    }
}
