/*
 * Holds a parsed cash-info response: a code, two boolean flags, a default account, a currency
 * record and a DrawRateInfo with a lowest value and a list of amount/rate pairs. Gson
 * @SerializedName binds each field to its JSON key. The nested types are non-static inner classes,
 * so each instance belongs to an enclosing CashInfoModel. DrawRateInfo keeps its rate list in
 * numeric amount order when the list is set through its setter, using DrawRateItemComparator.
 * CashInfoCallback hands instances of this class to listeners.
 */
package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.Collections;
import java.util.List;

public class CashInfoModel extends BaseEntity {
    @SerializedName("code")
    private String code;
    /**
     * Both flags are primitives, so a missing JSON key leaves them false.
     */
    @SerializedName("mobile_state")
    private boolean mobile_state;
    @SerializedName("paypwd_state")
    private boolean paypwd_state;
    /**
     * Nested objects stay null when the JSON omits them, so callers should null-check
     * account_default, currency_info and draw_rate.
     */
    @SerializedName("account_default")
    private AccountDefault account_default;
    @SerializedName("currency_info")
    private CurrencyInfo currency_info;
    @SerializedName("draw_rate")
    private DrawRateInfo draw_rate;

    public CurrencyInfo getCurrency_info() {
        return currency_info;
    }

    public void setCurrency_info(CurrencyInfo currency_info) {
        this.currency_info = currency_info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isMobile_state() {
        return mobile_state;
    }

    public void setMobile_state(boolean mobile_state) {
        this.mobile_state = mobile_state;
    }

    public boolean isPaypwd_state() {
        return paypwd_state;
    }

    public void setPaypwd_state(boolean paypwd_state) {
        this.paypwd_state = paypwd_state;
    }

    public AccountDefault getAccount_default() {
        return account_default;
    }

    public void setAccount_default(AccountDefault account_default) {
        this.account_default = account_default;
    }

    public DrawRateInfo getDraw_rate() {
        return draw_rate;
    }

    public void setDraw_rate(DrawRateInfo draw_rate) {
        this.draw_rate = draw_rate;
    }

    /**
     * Every field here is a String, including account_default, which shares its name with the
     * outer field that holds this object.
     */
    public class AccountDefault implements IEntity {
        @SerializedName("id")
        private String id;
        @SerializedName("account_type")
        private String account_type;
        @SerializedName("account_name")
        private String account_name;
        @SerializedName("account_number")
        private String account_number;
        @SerializedName("account_membername")
        private String account_membername;
        @SerializedName("account_default")
        private String account_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount_type() {
            return account_type;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getAccount_membername() {
            return account_membername;
        }

        public void setAccount_membername(String account_membername) {
            this.account_membername = account_membername;
        }

        public String getAccount_default() {
            return account_default;
        }

        public void setAccount_default(String account_default) {
            this.account_default = account_default;
        }
    }

    /**
     * frozen and coin are Strings, so any arithmetic on them needs parsing first, for example with
     * BigDecimal as DrawRateItemComparator does.
     */
    public class CurrencyInfo implements IEntity {
        @SerializedName("id")
        private String id;
        @SerializedName("member_id")
        private String member_id;
        @SerializedName("currency_class")
        private String currency_class;
        @SerializedName("frozen")
        private String frozen;
        @SerializedName("coin")
        private String coin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getCurrency_class() {
            return currency_class;
        }

        public void setCurrency_class(String currency_class) {
            this.currency_class = currency_class;
        }

        public String getFrozen() {
            return frozen;
        }

        public void setFrozen(String frozen) {
            this.frozen = frozen;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }

    /**
     * Amount and rate are Strings; DrawRateItemComparator orders by amount read as a number.
     */
    public class DrawRateItem implements IEntity {
        /**
         * amount must be a numeric string such as "50" or "12.5" for sorting to work, since
         * BigDecimal rejects anything else with NumberFormatException.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("rate")
        private String rate;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Pairs a lowest value with a list of DrawRateItem; getRate_list returns the stored list
     * itself, so changes made through it alter this object.
     */
    public class DrawRateInfo implements IEntity {
        @SerializedName("lowest")
        private String lowest;
        /**
         * Gson fills this field by reflection rather than through setRate_list, so a list parsed
         * from JSON keeps the order it had in the response.
         */
        @SerializedName("rate_list")
        private List<DrawRateItem> rate_list;

        public String getLowest() {
            return lowest;
        }

        public void setLowest(String lowest) {
            this.lowest = lowest;
        }

        public List<DrawRateItem> getRate_list() {
            return rate_list;
        }

        /**
         * The comparator is given this DrawRateInfo but compares by amount alone: amounts "1.5",
         * "10", "2" end up as "1.5", "2", "10". Equal values such as "10" and "10.0" compare as 0,
         * and the stable sort keeps their input order.
         */
        public void setRate_list(List<DrawRateItem> rate_list) {
            // This sorts the caller's list in place before storing it, so the caller sees the new
            // order too. A null list throws NullPointerException, and so does any item whose
            // amount is null. The order is numeric order, so "20" sorts before "100".
            Collections.sort(rate_list, new DrawRateItemComparator(this));
            // The assignment runs only after the sort succeeds, so if the sort throws, the field
            // keeps its previous value.
            this.rate_list = rate_list;
        }
    }
}
