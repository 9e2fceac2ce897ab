package com.dalnovex.marketcore.stayStore.model;

/**
 * One image slot of a store form. type 0 is the empty add slot, 1 a local file, 2 an image on the
 * server; path is the file or the full address.
 */
public class ImgFileItem {
    private String path;
    private int position;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
