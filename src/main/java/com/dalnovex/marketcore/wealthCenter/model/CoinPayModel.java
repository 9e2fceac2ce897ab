package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Reply to a pay request: result.tn is the Alipay order string or the WeChat pay JSON, and "-1"
 * when the balance already paid it all.
 */
public class CoinPayModel extends BaseEntity {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * The result part of the reply.
     */
    public static class Result implements IEntity {
        @SerializedName("tn")
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
