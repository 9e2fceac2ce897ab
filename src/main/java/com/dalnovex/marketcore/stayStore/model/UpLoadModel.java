/*
 * Wraps one upload reply that Gson reads into code and a nested data object naming the stored
 * file.
 */
package com.dalnovex.marketcore.stayStore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The upload server's raw reply to one image: code 200 means stored, data names the stored file.
 */
public class UpLoadModel extends BaseEntity {
    /**
     * An absent code stays 0, not 200, so a reply without it reads as not stored; data may then be
     * null.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private UpLoadData data;

    public int getCode() {
        return code;
    }

    public UpLoadData getData() {
        return data;
    }

    public static class UpLoadData extends BaseEntity {
        @SerializedName("file_name")
        private String file_name;
        @SerializedName("file_id")
        private String file_id;

        public String getFile_name() {
            return file_name;
        }

        public String getFile_id() {
            return file_id;
        }
    }
}
