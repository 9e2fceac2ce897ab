/*
 * Extends the image entity with one action object, read by Gson from the "action" key.
 */
package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

public class BaseActionEntity extends BaseImgEntity{
    @SerializedName("action")
    private ActionItem action;

    public ActionItem getAction() {
        return action;
    }

    public void setAction(ActionItem action) {
        this.action = action;
    }

}
