/*
 * Entity holding one string mapped from the JSON key nums, which is null when the key is absent.
 */
package com.dalnovex.marketcore.shopClassify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class AdcollectItem extends BaseEntity {
    @SerializedName("nums")
    private String nums;

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
