package com.dalnovex.marketcore.stayStore.model;

import android.net.Uri;

/**
 * One picked image waiting for upload. type 0 is empty, 1 from the gallery, 2 from the camera and
 * 3 already on the server at netImgPath.
 */
public class UriItem {
    private int position;
    private int type;
    private Uri uri;
    private String netImgPath;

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

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getNetImgPath() {
        return netImgPath;
    }

    public void setNetImgPath(String netImgPath) {
        this.netImgPath = netImgPath;
    }
}
