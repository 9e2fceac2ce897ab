package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * The id and title that most items of the server's replies carry, and whether a paged list
 * has more pages.
 */
public class BaseEntity implements IEntity {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("hasmore")
    private boolean hasmore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasmore() {
        return hasmore;
    }
}
