/*
 * Gson target of the my-coupons request: holds the voucher_list array as MyCouponItem entries,
 * left null when the reply lacks that key.
 */
package com.dalnovex.marketcore.coupons.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class MyCouponModel implements IEntity{
    @SerializedName("voucher_list")
    private ArrayList<MyCouponItem> voucher_list;

    public ArrayList<MyCouponItem> getVoucher_list() {
        return voucher_list;
    }

    public void setVoucher_list(ArrayList<MyCouponItem> voucher_list) {
        this.voucher_list = voucher_list;
    }
}
