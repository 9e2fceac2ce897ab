/*
 * Reports the store entry's progress and, when present, what the user filled in. getState gives
 * the stage, getMsg the reason text, and getData with getImage_path the form fields and the prefix
 * for their pictures. All fields are read-only and filled by Gson from the named keys.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Where the user's store entry stands: state 0 not begun, 10 and 11 under review, 20 to pay, 30 and
 * 31 refused, 40 open; msg says why. data holds what the user entered, image_path prefixes its
 * pictures.
 */
public class EntryStateEntry extends BaseEntity {
    /**
     * state is an int, so a reply without it leaves 0, which reads the same as not begun; 10 and
     * 11 are both under review and 30 and 31 both refused, so a check for one stage must test both
     * codes.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    @SerializedName("image_path")
    private String image_path;
    /**
     * data is null when the reply holds no data key, so getData must be checked before reading any
     * form field from it.
     */
    @SerializedName("data")
    private EntryData data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage_path() {
        return image_path;
    }

    public EntryData getData() {
        return data;
    }

    /**
     * The entry as the user filled it in. joinin_type tells which form was used.
     */
    public static class EntryData extends BaseEntity {
        /**
         * joinin_type is an int too; when its key is absent it is 0.
         */
        @SerializedName("joinin_type")
        private int joinin_type;
        @SerializedName("company_name")
        private String company_name;
        /**
         * add_time and update_time are kept as the server's text, not parsed into dates.
         */
        @SerializedName("add_time")
        private String add_time;
        @SerializedName("update_time")
        private String update_time;
        @SerializedName("company_address")
        private String company_address;
        @SerializedName("company_address_detail")
        private String company_address_detail;
        /**
         * The three company region ids come as Strings, so matching them against numeric ids needs
         * parsing first.
         */
        @SerializedName("company_province_id")
        private String company_province_id;
        @SerializedName("company_city_id")
        private String company_city_id;
        @SerializedName("company_area_id")
        private String company_area_id;
        @SerializedName("contacts_name")
        private String contacts_name;
        @SerializedName("contacts_phone")
        private String contacts_phone;
        @SerializedName("contacts_card_number")
        private String contacts_card_number;
        /**
         * Any picture name here is relative to image_path of the outer entry, not a full address.
         */
        @SerializedName("contacts_card_face")
        private String contacts_card_face;
        @SerializedName("contacts_card_back")
        private String contacts_card_back;
        @SerializedName("business_licence_number_electronic")
        private String business_licence_number_electronic;
        /**
         * invite_code is null when its key is absent from the reply.
         */
        @SerializedName("invite_code")
        private String invite_code;

        public int getJoinin_type() {
            return joinin_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCompany_address_detail() {
            return company_address_detail;
        }

        public String getCompany_province_id() {
            return company_province_id;
        }

        public String getCompany_city_id() {
            return company_city_id;
        }

        public String getCompany_area_id() {
            return company_area_id;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getContacts_card_number() {
            return contacts_card_number;
        }

        public String getContacts_card_face() {
            return contacts_card_face;
        }

        public String getContacts_card_back() {
            return contacts_card_back;
        }

        public String getBusiness_licence_number_electronic() {
            return business_licence_number_electronic;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }
}
