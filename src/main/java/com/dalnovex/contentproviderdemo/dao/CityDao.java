/*
 * Reads and writes city records through the ContentResolver at CityUri.CONTENT_URI, mapping
 * CityInfo's id, title and type to the city_uid, city_name and city_type columns. A single
 * instance is created lazily from the Context supplied by the ServiceLocator's ContextProvider.
 * Both query methods build the URI, run the resolver query, and hand the cursor to readAll, which
 * builds the list and closes the cursor.
 */
package com.dalnovex.contentproviderdemo.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalnovex.contentproviderdemo.db.contract.CityUri;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import framework.context.ContextProvider;
import framework.context.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends BaseDao<CityInfo> {

    private static CityDao instance = null;

    private CityDao(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy creation; when the context is null it throws IllegalArgumentException and
     * keeps instance null, so a later call can still succeed.
     */
    public static synchronized CityDao getInstance() {
        if (instance == null) {
            ContextProvider contextProvider = ServiceLocator.getInstance().get(ContextProvider.class);
            Context context = contextProvider.getContext();
            if (context == null) {
                throw new IllegalArgumentException("context is null!");
            }
            instance = new CityDao(context);
        }
        return instance;
    }

    public long insert(CityInfo entity) {
        ContentValues values = new ContentValues();
        values.put("city_uid", entity.getId());
        values.put("city_name", entity.getCityTitle());
        values.put("city_type", entity.getType());
        // Returns the number parsed from the last path segment of the provider's returned URI, or
        // -1 when the provider returns null instead of a URI.
        Uri recordUri = context.getContentResolver().insert(CityUri.CONTENT_URI, values);
        if (recordUri != null) {
            return ContentUris.parseId(recordUri);
        }
        return -1;
    }

    public long delete(String selection, String[] selectionArgs) {
        // Row count from the resolver, widened to long; a null selection leaves the row choice to
        // the provider.
        return context.getContentResolver().delete(CityUri.CONTENT_URI, selection, selectionArgs);
    }

    public List<CityInfo> query(String selection, String[] selectionArgs, String sortOrder) {
        return queryWithLimit(selection, selectionArgs, sortOrder, 0);
    }

    public List<CityInfo> queryWithLimit(String selection, String[] selectionArgs, String sortOrder,
            int limit) {
        Uri uri = CityUri.CONTENT_URI;
        if (limit > 0) {
            uri = uri.buildUpon().appendQueryParameter("limit", "" + limit).build();
        }
        Cursor cursor = context.getContentResolver()
                .query(uri, null, selection, selectionArgs, sortOrder);
        return readAll(cursor);
    }

    /**
     * Reads the same three columns that insert writes, one CityInfo per row; a null cursor gives
     * null, and an empty cursor gives an empty list. The cursor is closed after the loop.
     */
    public List<CityInfo> readAll(Cursor cursor) {
        List<CityInfo> CityInfoList = null;
        if (cursor != null) {
            CityInfoList = new ArrayList<CityInfo>(cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CityInfo CityInfo = new CityInfo();
                CityInfo.setId(cursor.getInt(cursor.getColumnIndexOrThrow("city_uid")));
                CityInfo.setCityTitle(cursor.getString(cursor.getColumnIndexOrThrow("city_name")));
                CityInfo.setType(cursor.getInt(cursor.getColumnIndexOrThrow("city_type")));
                CityInfoList.add(CityInfo);
                cursor.moveToNext();
            }
            cursor.close();
            Log.d("test" , "CityInfos = " + CityInfoList.size());
        } else {
            Log.d("test" , "CityInfos");
        }
        return CityInfoList;
    }
}
