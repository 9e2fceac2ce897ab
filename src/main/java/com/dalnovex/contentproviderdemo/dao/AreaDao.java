/*
 * Reads and writes area records through the ContentResolver at AreaUri.CONTENT_URI, mapping
 * AreaInfo fields to the area_uid, area_p_uid and area_name columns. A single instance is built
 * lazily from the Context held by the ServiceLocator's ContextProvider. query and queryWithLimit
 * share one path: build the URI, run the resolver query, then turn the cursor into a list with
 * readAll, which also closes it.
 */
package com.dalnovex.contentproviderdemo.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalnovex.contentproviderdemo.db.contract.AreaUri;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import framework.context.ContextProvider;
import framework.context.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class AreaDao extends BaseDao<AreaInfo> {

    private static AreaDao instance = null;

    private AreaDao(Context context) {
        super(context);
    }

    /**
     * Synchronized so that only one instance is ever built; a null context throws and leaves
     * instance null, so a later call tries again.
     */
    public static synchronized AreaDao getInstance() {
        if (instance == null) {
            ContextProvider contextProvider = ServiceLocator.getInstance().get(ContextProvider.class);
            Context context = contextProvider.getContext();
            if (context == null) {
                throw new IllegalArgumentException("context is null!");
            }
            instance = new AreaDao(context);
        }
        return instance;
    }

    /**插入数据库，返回新记录的id，失败返回-1*/
    public long insert(AreaInfo entity) {
        ContentValues values = new ContentValues();
        values.put("area_uid", entity.getId());
        values.put("area_p_uid", entity.getPid());
        values.put("area_name", entity.getAreaName());
        Uri recordUri = context.getContentResolver().insert(AreaUri.CONTENT_URI, values);
        if (recordUri != null) {
            return ContentUris.parseId(recordUri);
        }
        return -1;
    }

    public long delete(String selection, String[] selectionArgs) {
        // Returns the resolver's deleted-row count widened to long; selection and its arguments
        // pass through unchanged.
        return context.getContentResolver().delete(AreaUri.CONTENT_URI, selection, selectionArgs);
    }

    public List<AreaInfo> query(String selection, String[] selectionArgs, String sortOrder) {
        return queryWithLimit(selection, selectionArgs, sortOrder, 0);
    }

    public List<AreaInfo> queryWithLimit(String selection, String[] selectionArgs, String sortOrder,
            int limit) {
        Uri uri = AreaUri.CONTENT_URI;
        if (limit > 0) {
            uri = uri.buildUpon().appendQueryParameter("limit", "" + limit).build();
        }
        Cursor cursor = context.getContentResolver()
                .query(uri, null, selection, selectionArgs, sortOrder);
        return readAll(cursor);
    }

    /**
     * Returns null for a null cursor and an empty list for a cursor with no rows, because
     * isAfterLast is then true at once. Only area_uid and area_name are read, so pid is not set
     * from the row. A missing column makes getColumnIndexOrThrow throw.
     */
    public List<AreaInfo> readAll(Cursor cursor) {
        List<AreaInfo> AreaInfoList = null;
        if (cursor != null) {
            AreaInfoList = new ArrayList<AreaInfo>(cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AreaInfo AreaInfo = new AreaInfo();
                AreaInfo.setId(cursor.getInt(cursor.getColumnIndexOrThrow("area_uid")));
                AreaInfo.setAreaName(cursor.getString(cursor.getColumnIndexOrThrow("area_name")));
                AreaInfoList.add(AreaInfo);
                cursor.moveToNext();
            }
            cursor.close();
            Log.d("test" , "LocationInfos = " + AreaInfoList.size());
        } else {
            Log.d("test" , "areaInfos");
        }
        return AreaInfoList;
    }
}
