package com.dalnovex.marketcore.versionsUpdata.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Reply of the update check: whether the update is forced, where the package is, what it brings
 * and its version.
 */
public class VersionUpdataEntity implements IEntity {
    @SerializedName("force")
    private String force;

    @SerializedName("url")
    private String url;

    @SerializedName("contents")
    private String contents;

    @SerializedName("version")
    private String version;

    public String getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getContents() {
        return contents;
    }

    public String getVersion() {
        return version;
    }
}
