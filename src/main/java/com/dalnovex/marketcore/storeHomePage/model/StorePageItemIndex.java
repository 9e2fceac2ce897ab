/*
 * Gson model for the store home page: store info that carries slider banners, plus a list of
 * recommended goods. Each field comes from its annotated key and stays null when that key is
 * absent.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class StorePageItemIndex extends BaseEntity{

    @SerializedName("store_info")
    private StoreInfo2 store_info;



    public StoreInfo2 getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfo2 store_info) {
        this.store_info = store_info;
    }

    public class StoreInfo2{

        /**
         * Returns the list read from "mb_sliders" despite its name, and with no setter it is
         * filled only by deserialization.
         */
        public ArrayList<StoreSlidersItem> getBanners() {
            return sliders;
        }

        @SerializedName("mb_sliders")
        ArrayList<StoreSlidersItem> sliders;

    }


    @SerializedName("rec_goods_list")
    private ArrayList<StoreGoodItem> rec_goods_list;


    public ArrayList<StoreGoodItem> getRec_goods_list() {
        return rec_goods_list;
    }

    public void setRec_goods_list(ArrayList<StoreGoodItem> rec_goods_list) {
        this.rec_goods_list = rec_goods_list;
    }

}
