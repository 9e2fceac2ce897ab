/*
 * Maps one member entry from JSON through Gson into the member's name and add_time, both kept as
 * the strings sent, plus id and title from BaseEntity.
 */
package com.dalnovex.marketcore.downStreamManagement.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * One member of the member_list.
 */
public class MembersItem extends BaseEntity {
    @SerializedName("member_name")
    private String member_name;

    @SerializedName("add_time")
    private String add_time;

    public String getMember_name() {
        return member_name;
    }

    public String getAdd_time() {
        return add_time;
    }
}
