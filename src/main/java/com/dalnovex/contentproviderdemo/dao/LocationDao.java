/*
 * Reads and writes location records through the ContentResolver at LocationUri.CONTENT_URI,
 * mapping LocationInfo's id and title to the location_uid and location_name columns. A single
 * instance is created on first use from the Context of the ServiceLocator's ContextProvider. query
 * delegates to queryWithLimit with limit 0; queryWithLimit runs the resolver query, and readAll
 * converts and closes the cursor.
 */
package com.dalnovex.contentproviderdemo.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dalnovex.contentproviderdemo.db.contract.LocationUri;
import com.dalnovex.contentproviderdemo.db.entity.LocationInfo;
import framework.context.ContextProvider;
import framework.context.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class LocationDao extends BaseDao<LocationInfo> {

    private static LocationDao instance = null;

    private LocationDao(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls build one instance; a null context throws before
     * assignment, leaving later calls free to retry.
     */
    public static synchronized LocationDao getInstance() {
        if (instance == null) {
            ContextProvider contextProvider = ServiceLocator.getInstance().get(ContextProvider.class);
            Context context = contextProvider.getContext();
            if (context == null) {
                throw new IllegalArgumentException("context is null!");
            }
            instance = new LocationDao(context);
        }
        return instance;
    }

    public long insert(LocationInfo entity) {
        ContentValues values = new ContentValues();
        values.put("location_uid", entity.getId());
        values.put("location_name", entity.getLocationinfoTitle());
        // Yields the id parsed from the returned URI's last segment, or -1 when the provider
        // returns null; type is not written here.
        Uri recordUri = context.getContentResolver().insert(LocationUri.CONTENT_URI, values);
        if (recordUri != null) {
            return ContentUris.parseId(recordUri);
        }
        return -1;
    }

    public long delete(String selection, String[] selectionArgs) {
        // Passes selection and arguments straight to the resolver and returns its deleted-row
        // count as a long.
        return context.getContentResolver().delete(LocationUri.CONTENT_URI, selection, selectionArgs);
    }

    public List<LocationInfo> query(String selection, String[] selectionArgs, String sortOrder) {
        return queryWithLimit(selection, selectionArgs, sortOrder, 0);
    }

    public List<LocationInfo> queryWithLimit(String selection, String[] selectionArgs, String sortOrder,
            int limit) {
        Uri uri = LocationUri.CONTENT_URI;
        if (limit > 0) {
            uri = uri.buildUpon().appendQueryParameter("limit", "" + limit).build();
        }
        Cursor cursor = context.getContentResolver()
                .query(uri, null, selection, selectionArgs, sortOrder);
        return readAll(cursor);
    }

    /**
     * Returns null at once for a null cursor and an empty list for a cursor with no rows. Only
     * location_uid and location_name are read, so type is left unset.
     */
    public List<LocationInfo> readAll(Cursor cursor) {
        List<LocationInfo> locationinfoList = null;
        if (cursor != null) {
            locationinfoList = new ArrayList<LocationInfo>(cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setId(cursor.getInt(cursor.getColumnIndexOrThrow("location_uid")));
                locationInfo.setLocationinfoTitle(cursor.getString(cursor.getColumnIndexOrThrow("location_name")));
                locationinfoList.add(locationInfo);
                cursor.moveToNext();
            }
            cursor.close();
            Log.d("test" , "LocationInfos = " + locationinfoList.size());
        } else {
            Log.d("test" , "LocationInfos");
            return null;
        }
        return locationinfoList;
    }
}
