/*
 * Models an offline bill reply. The outer object extends BaseMsgEntity, so it carries code and
 * message beside one nested bill. The bill holds its ids, store name, amounts and message as
 * strings, plus a MansongInfoItem and a MyCouponItem for the store's offers. Gson fills everything
 * from the keys given, and all of it is read through getters.
 */
package com.dalnovex.marketcore.seller.offlineBilling.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.coupons.model.MyCouponItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.common.IEntity;
import com.dalnovex.marketcore.myOrder.model.MansongInfoItem;

/**
 * <p>线下购物单详情</p>
 */
public class OffBillingOrderInfo extends BaseMsgEntity {

    /**
     * Null when the key is absent or JSON null, so check it before reading any bill field.
     */
    @SerializedName(value = "offbilling_info")
    private OffBillingOrderItem offbilling_info;

    public OffBillingOrderItem getOffbilling_info() {
        return offbilling_info;
    }

    /**
     * The bill a seller made for a buyer: its amounts as the server's strings, and the store's
     * full-reduction and voucher offers.
     */
    public static class OffBillingOrderItem implements IEntity {
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "member_id")
        private String member_id;
        @SerializedName(value = "store_id")
        private String store_id;
        @SerializedName(value = "store_name")
        private String store_name;
        /**
         * billing_amount and order_amount_total are kept apart and stay strings. Nothing here
         * works out the total from the amount and the offers, so any comparison must parse both
         * values and handle null.
         */
        @SerializedName(value = "billing_amount")
        private String billing_amount;
        @SerializedName(value = "billing_message")
        private String billing_message;
        @SerializedName(value = "order_amount_total")
        private String order_amount_total;
        /**
         * Each offer object is null when its key is absent or JSON null, so read it only after a
         * null check.
         */
        @SerializedName(value = "store_mansong_info")
        private MansongInfoItem store_mansong_info;
        @SerializedName(value = "store_voucher_info")
        private MyCouponItem store_voucher_info;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getBilling_amount() {
            return billing_amount;
        }

        public String getBilling_message() {
            return billing_message;
        }

        public String getOrder_amount_total() {
            return order_amount_total;
        }

        public MansongInfoItem getStore_mansong_info() {
            return store_mansong_info;
        }

        public MyCouponItem getStore_voucher_info() {
            return store_voucher_info;
        }
    }
}
