/*
 * Gson model for the activity block of a store page. The top-level promotion object holds a list
 * of limited-time items plus single mansong and lottery entries. Each field is filled from its
 * annotated JSON key, and any key the response omits stays null.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class StorePageItemAct extends BaseEntity {

    public StorePageItemActData getPromotion() {
        return promotion;
    }

    public void setPromotion(StorePageItemActData promotion) {
        this.promotion = promotion;
    }

    @SerializedName("promotion")
    private StorePageItemActData promotion;



    public class StorePageItemActData implements IEntity{

        public ArrayList<ActItemXianShi> getXiaoshi() {
            return xiaoshi;
        }

        public void setXiaoshi(ArrayList<ActItemXianShi> xiaoshi) {
            this.xiaoshi = xiaoshi;
        }

        public ActItemMansong getMansong() {
            return mansong;
        }

        public void setMansong(ActItemMansong mansong) {
            this.mansong = mansong;
        }

        public ActItemLottery getLottery() {
            return lottery;
        }

        public void setLottery(ActItemLottery lottery) {
            this.lottery = lottery;
        }

        /**
         * The field name xiaoshi differs from its JSON key "xianshi". Gson matches on the
         * annotation, so the field can be renamed freely, but changing the key string breaks the
         * mapping.
         */
        @SerializedName("xianshi")
        private ArrayList<ActItemXianShi> xiaoshi;
        @SerializedName("mansong")
        private ActItemMansong mansong;
        @SerializedName("lottery")
        private ActItemLottery lottery;//抽奖

    }




}
