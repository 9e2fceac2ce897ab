package com.dalnovex.marketcore.entity.common;

import com.google.gson.a.c;

/**
 * Adds action on top of the BaseImgEntity fields. The item types in this set that extend it
 * inherit it from here.
 */
public class BaseActionEntity extends BaseImgEntity{
    @c(a = "action")
    private ActionItem action;

    public ActionItem getAction() {
        return action;
    }

    public void setAction(ActionItem action) {
        this.action = action;
    }

}
