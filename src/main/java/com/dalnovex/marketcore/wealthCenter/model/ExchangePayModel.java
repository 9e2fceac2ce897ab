/*
 * Maps only the JSON "code" key to a private String and exposes no accessors.
 */
package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class ExchangePayModel extends BaseEntity {
    @SerializedName("code")
    private String code;
}
