/*
 * Gson model holding one string read from the codekey key of a JSON reply. The field stays null
 * when that key is absent.
 */
package com.dalnovex.marketcore.password.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

public class VerifImgInfo implements IEntity {
    @SerializedName("codekey")
    private String codekey;

    /**
     * @return The codekey
     */
    public String getCodekey() {
        return codekey;
    }

    /**
     * @param codekey The codekey
     */
    public void setCodekey(String codekey) {
        this.codekey = codekey;
    }
}
