/*
 * Groups three GoodsClassifyItem values, one per category level, into a single BaseEntity that
 * callers fill and read through plain accessors. Unlike the other models in this package, its
 * fields carry no SerializedName annotations.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The three levels are independent fields. Setting one neither checks nor clears the others, so a
 * caller that replaces a higher level must reset the lower ones itself.
 */
public class GoodsClassifyShowItem extends BaseEntity {
    private GoodsClassifyItem classifyItem01; //一级经营类目
    private GoodsClassifyItem classifyItem02; //二级经营类目
    private GoodsClassifyItem classifyItem03;//三级经营类目

    public GoodsClassifyItem getClassifyItem01() {
        return classifyItem01;
    }

    public void setClassifyItem01(GoodsClassifyItem classifyItem01) {
        this.classifyItem01 = classifyItem01;
    }

    public GoodsClassifyItem getClassifyItem02() {
        return classifyItem02;
    }

    public void setClassifyItem02(GoodsClassifyItem classifyItem02) {
        this.classifyItem02 = classifyItem02;
    }

    public GoodsClassifyItem getClassifyItem03() {
        return classifyItem03;
    }

    public void setClassifyItem03(GoodsClassifyItem classifyItem03) {
        this.classifyItem03 = classifyItem03;
    }
}
