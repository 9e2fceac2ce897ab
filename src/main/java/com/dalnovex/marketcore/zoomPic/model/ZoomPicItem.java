package com.dalnovex.marketcore.zoomPic.model;

import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * A picture to show zoomed: tpye 1 means path is a local file, 2 that it is a URL.
 */
public class ZoomPicItem implements IEntity {
    private int tpye;
    private String path;

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
