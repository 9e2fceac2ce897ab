/*
 * Gson-bound response model for the store-info call: the outer SellerInfo holds a single
 * store_info object, and SellerInfoItem carries its fields, each mapped by @SerializedName to the
 * JSON key of the same name. Every field, counts and times included, is held as a String, so any
 * numeric or date handling falls to the caller. Keys absent from the response leave the matching
 * field null.
 */
package com.dalnovex.marketcore.seller.sellerInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Top-level body that SellerInfoCallback checks for with instanceof before dispatching it.
 */
public class SellerInfo implements IEntity {

    /**
     * The annotation pins the JSON key, so renaming the field alone does not change what is read.
     */
    @SerializedName("store_info")
    private SellerInfoItem store_info;

    /**
     * Returns null when the response had no store_info object.
     */
    public SellerInfoItem getStore_info() {
        return store_info;
    }

    public void setStore_info(SellerInfoItem store_info) {
        this.store_info = store_info;
    }

    /**
     * Declared as a non-static inner class, so each instance belongs to a SellerInfo; code that
     * builds one outside Gson needs an enclosing instance, as in sellerInfo.new SellerInfoItem().
     */
    public class SellerInfoItem implements IEntity {

        /**
         * A count kept as text; parse it before doing arithmetic, and expect null if the key is
         * missing.
         */
        @SerializedName("offstore_count")
        private String offstore_count;
        @SerializedName("sc_name")
        private String sc_name;
        @SerializedName("contacts_name")
        private String contacts_name;
        @SerializedName("contacts_card_number")
        private String contacts_card_number;
        @SerializedName("settlement_type")
        private String settlement_type;
        @SerializedName("settlement_bank_account_name")
        private String settlement_bank_account_name;
        @SerializedName("settlement_bank_account_number")
        private String settlement_bank_account_number;
        @SerializedName("store_name")
        private String store_name;
        /**
         * Raw text from the server, with no parsing or time zone applied here.
         */
        @SerializedName("store_end_time")
        private String store_end_time;
        /**
         * Holds the address exactly as received; nothing here checks or loads it.
         */
        @SerializedName("qrcode_url")
        private String qrcode_url;
        @SerializedName("store_avatar")
        private String store_avatar;

        public String getOffstore_count() {
            return offstore_count;
        }

        public void setOffstore_count(String offstore_count) {
            this.offstore_count = offstore_count;
        }

        public String getSc_name() {
            return sc_name;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public void setContacts_name(String contacts_name) {
            this.contacts_name = contacts_name;
        }

        public String getContacts_card_number() {
            return contacts_card_number;
        }

        public void setContacts_card_number(String contacts_card_number) {
            this.contacts_card_number = contacts_card_number;
        }

        public String getSettlement_type() {
            return settlement_type;
        }

        public void setSettlement_type(String settlement_type) {
            this.settlement_type = settlement_type;
        }

        public String getSettlement_bank_account_name() {
            return settlement_bank_account_name;
        }

        public void setSettlement_bank_account_name(String settlement_bank_account_name) {
            this.settlement_bank_account_name = settlement_bank_account_name;
        }

        public String getSettlement_bank_account_number() {
            return settlement_bank_account_number;
        }

        public void setSettlement_bank_account_number(String settlement_bank_account_number) {
            this.settlement_bank_account_number = settlement_bank_account_number;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_end_time() {
            return store_end_time;
        }

        public void setStore_end_time(String store_end_time) {
            this.store_end_time = store_end_time;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public void setStore_avatar(String store_avatar) {
            this.store_avatar = store_avatar;
        }
    }
}
