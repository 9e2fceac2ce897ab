/*
 * Gson model for a lottery activity on a store page. Each field is filled from the JSON key named
 * in its annotation, and the nested item name carries a banner image and a title. The getters and
 * setters only read and write those fields, so any key the response lacks leaves its field null.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

public class ActItemLottery implements IEntity{

    @SerializedName("img_path")
    private String img_path;

    @SerializedName("store_id")
    private String store_id;


    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public void setEnd_time_text(String end_time_text) {
        this.end_time_text = end_time_text;
    }

    public String getStart_time_text() {
        return start_time_text;
    }

    public void setStart_time_text(String start_time_text) {
        this.start_time_text = start_time_text;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    @SerializedName("end_time_text")
    private String end_time_text;

    @SerializedName("start_time_text")
    private String start_time_text;

    @SerializedName("activity_title")
    private String activity_title;

    /**
     * In the response, item_name is an object rather than a string, and it is read into the inner
     * ItemName type.
     */
    @SerializedName("item_name")
    private ItemName item_name;


    public ItemName getItem_name() {
        return item_name;
    }

    public void setItem_name(ItemName item_name) {
        this.item_name = item_name;
    }


    /**
     * ItemName has no setters, so its two values come only from deserialization. getImage returns
     * the value read from "banner_img", not from a key named image.
     */
    public class ItemName {
        public String getImage() {
            return bannerImg;
        }

        public String getTitle() {
            return title;
        }

        @SerializedName("banner_img")
        private String bannerImg;

        @SerializedName("title")
        private String title;
    }




    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
