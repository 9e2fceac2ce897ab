package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded picture: its file name, relative to the path its reply gives, and the id of the
 * upload that stored it.
 */
public class ImageItem implements IEntity {
    @SerializedName("file_name")
    private String file_name;

    @SerializedName("upload_id")
    private int upload_id;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(int upload_id) {
        this.upload_id = upload_id;
    }
}
