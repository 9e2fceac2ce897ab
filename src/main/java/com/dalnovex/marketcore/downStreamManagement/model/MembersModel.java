/*
 * Holds a members summary that Gson builds from JSON: two sums, a member count and the member
 * entries. Each field is bound to its snake_case key through @SerializedName. The getters and
 * setters only read and write the fields, with no checks and no copies.
 */
package com.dalnovex.marketcore.downStreamManagement.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class MembersModel extends BaseEntity {
    /**
     * Both sums stay as the raw strings the payload sends, and nothing here parses them as
     * numbers.
     */
    @SerializedName("today_sum")
    private String today_sum;

    @SerializedName("total_sum")
    private String total_sum;

    /**
     * If the key is absent this stays 0 and member_list stays null, so a count of 0 alone doesn't
     * tell you whether a list arrived.
     */
    @SerializedName("member_count")
    private int member_count;

    @SerializedName("member_list")
    private List<MembersItem> member_list;

    public String getToday_sum() {
        return today_sum;
    }

    public void setToday_sum(String today_sum) {
        this.today_sum = today_sum;
    }

    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum) {
        this.total_sum = total_sum;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public List<MembersItem> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<MembersItem> member_list) {
        this.member_list = member_list;
    }
}
