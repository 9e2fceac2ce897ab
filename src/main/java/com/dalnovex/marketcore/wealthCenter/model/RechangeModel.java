package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Reply to the recharge page: the rate of one coin in yuan, the amounts offered and the ways to pay.
 */
public class RechangeModel extends BaseEntity {
    @SerializedName("rate")
    private int rate;
    @SerializedName("member_name")
    private String member_name;
    @SerializedName("configs")
    private ArrayList<RechangeModelItem> configs;
    @SerializedName("payments")
    private ArrayList<RechangeModelPayItem> payments;

    public int getRate() {
        return rate;
    }

    public String getMember_name() {
        return member_name;
    }

    public ArrayList<RechangeModelItem> getConfigs() {
        return configs;
    }

    public ArrayList<RechangeModelPayItem> getPayments() {
        return payments;
    }

    /**
     * One amount offered. code "-99999" asks the user for the amount; selected is the user's pick.
     */
    public static class RechangeModelItem implements IEntity {
        @SerializedName("code")
        private String code;
        @SerializedName("value")
        private int value;
        @SerializedName("desc")
        private String desc;
        private boolean selected;

        public String getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One way to pay, code "alipay" or "wxpay"; selected is the user's pick.
     */
    public static class RechangeModelPayItem implements IEntity {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
