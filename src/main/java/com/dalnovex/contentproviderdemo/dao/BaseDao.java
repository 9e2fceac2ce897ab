/*
 * Holds the Context that each subclass uses to reach its ContentResolver.
 */
package com.dalnovex.contentproviderdemo.dao;

import android.content.Context;

public abstract class BaseDao<T> {

    protected Context context;

    public BaseDao(Context context) {
        this.context = context;
    }
}
