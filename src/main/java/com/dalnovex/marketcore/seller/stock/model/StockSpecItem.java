/*
 * Plain mutable holder for one specification entry of a goods item: a goods id, a double price,
 * int nums and storage values, and a spec name, read and written only through its getters and
 * setters.
 */
package com.dalnovex.marketcore.seller.stock.model;

import com.dalnovex.marketcore.entity.common.IEntity;

public class StockSpecItem implements IEntity {
    private String goods_id;
    private double price;
    private int nums;
    private String specName;
    private int storage;

    /**
     * No-argument constructor leaves every field at its Java default: null strings, 0.0 price, and
     * 0 for nums and storage.
     */
    public StockSpecItem() {

    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }


    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }
}
