/*
 * Gson model of the signed-in member's profile. Each field is read by reflection from the key in
 * its @SerializedName and only exposed through getters, so the object does not change after
 * parsing.
 */
package com.dalnovex.marketcore.userInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to member_index/my_info. member_sex is 1, 2 or 3, an index into the screen's sex options
 * counted from 1.
 */
public class UserInfoModel extends BaseEntity {
    @SerializedName("member_nick")
    private String member_nick;
    /**
     * Stays 0 when the key is missing, which is outside 1 to 3, so subtracting 1 to index the
     * options would give -1.
     */
    @SerializedName("member_sex")
    private int member_sex;
    @SerializedName("member_birthday")
    private String member_birthday;
    @SerializedName("member_areainfo")
    private String member_areainfo;
    @SerializedName("member_imid")
    private String member_imid;
    @SerializedName("member_avatar")
    private String member_avatar;
    @SerializedName("avatar_thumb")
    private String avatar_thumb;

    public String getMember_nick() {
        return member_nick;
    }

    public int getMember_sex() {
        return member_sex;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public String getMember_areainfo() {
        return member_areainfo;
    }

    public String getMember_imid() {
        return member_imid;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }
}
