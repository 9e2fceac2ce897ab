package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Reply to buy_step2 and offorder_done: the pay_sn of the new order, its amount and the store it is
 * paid to. A code below 0 means refused.
 */
public class MyOrderInfoModel extends BaseMsgEntity {
    @SerializedName("pay_sn")
    private String pay_sn;
    @SerializedName("order_amount")
    private String order_amount;
    @SerializedName("pay_data")
    private PayData pay_data;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public PayData getPay_data() {
        return pay_data;
    }

    /**
     * The pay_data part of the reply.
     */
    public static class PayData implements IEntity {
        @SerializedName("store_id")
        private String store_id;

        public String getStore_id() {
            return store_id;
        }
    }
}
