/*
 * Holds one array of words that Gson reads from the "words" key. The array stays null when the
 * reply has no such key.
 */
package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The words most searched for.
 */
public class SearchHotKeywordsModle extends BaseEntity {
    @SerializedName("words")
    private String[] words;

    public String[] getWords() {
        return words;
    }
}
