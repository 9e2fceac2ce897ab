/*
 * One supplier store inside a StockSupplierInfo page, filled from JSON through @SerializedName
 * keys that each match their field name. Every scalar field except distance is a string, including
 * goods_count and num_sales_jq, so callers must parse those values before doing arithmetic on
 * them. search_list_goods nests a list of StockGoodsItem entries under the store.
 */
package com.dalnovex.marketcore.seller.stock.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class StockSupplierItem implements IEntity {

    @SerializedName("store_id")
    private String store_id;
    @SerializedName("store_name")
    private String store_name;
    @SerializedName("store_logo")
    private String store_logo;
    @SerializedName("store_type")
    private String store_type;
    @SerializedName("area_info")
    private String area_info;
    /**
     * Kept as a string, not a number, so the caller must parse it; it is null when the key is
     * absent or null in the JSON.
     */
    @SerializedName("goods_count")
    private String goods_count;
    @SerializedName("num_sales_jq")
    private String num_sales_jq;
    @SerializedName("sc_pname")
    private String sc_pname;
    @SerializedName("sc_name")
    private String sc_name;
    /**
     * The only numeric field; a missing key leaves it at 0.0, which cannot be told apart from a
     * real zero distance.
     */
    @SerializedName("distance")
    private double distance;

    @SerializedName("store_collect")
    private String store_collect;
    /**
     * Nested list of StockGoodsItem; it is null, not empty, when the JSON omits the key, so check
     * it before iterating.
     */
    @SerializedName("search_list_goods")
    private ArrayList<StockGoodsItem> search_list_goods;

    /**
     * Empty constructor; all strings and the list start null and distance starts at 0.0 until
     * deserialization or the setters fill them.
     */
    public StockSupplierItem() {
    }

    public String getSc_pname() {
        return sc_pname;
    }

    public void setSc_pname(String sc_pname) {
        this.sc_pname = sc_pname;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStore_collect() {
        return store_collect;
    }

    public void setStore_collect(String store_collect) {
        this.store_collect = store_collect;
    }

    public ArrayList<StockGoodsItem> getSearch_list_goods() {
        return search_list_goods;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getSearch_list_goods.
     */
    public void setSearch_list_goods(ArrayList<StockGoodsItem> search_list_goods) {
        this.search_list_goods = search_list_goods;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getNum_sales_jq() {
        return num_sales_jq;
    }

    public void setNum_sales_jq(String num_sales_jq) {
        this.num_sales_jq = num_sales_jq;
    }
}
