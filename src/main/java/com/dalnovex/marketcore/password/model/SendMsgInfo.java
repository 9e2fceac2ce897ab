package com.dalnovex.marketcore.password.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply to a request for an SMS code: sms_time is the countdown in seconds before another code
 * may be asked for. A code above 0 means none was sent, and message says why.
 */
public class SendMsgInfo extends BaseMsgEntity {
    @SerializedName("sms_time")
    private int sms_time;

    public int getSms_time() {
        return sms_time;
    }
}
