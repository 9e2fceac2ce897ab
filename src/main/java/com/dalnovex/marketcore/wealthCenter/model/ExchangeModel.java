package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Reply to the exchange page: the amounts offered and the currencies to pay with, each at its rate.
 */
public class ExchangeModel extends BaseEntity {
    @SerializedName("configs")
    private ArrayList<ExchangeModelItem> configs;
    @SerializedName("payments")
    private ArrayList<ExchangeModelPayItem> payments;

    public ArrayList<ExchangeModelItem> getConfigs() {
        return configs;
    }

    public ArrayList<ExchangeModelPayItem> getPayments() {
        return payments;
    }

    /**
     * One amount offered, as on the recharge page.
     */
    public static class ExchangeModelItem extends RechangeModel.RechangeModelItem {
    }

    /**
     * One currency to pay with, and how many gold coins one of it buys; selected is the user's pick.
     */
    public static class ExchangeModelPayItem implements IEntity {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("rate")
        private double rate;
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getRate() {
            return rate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
