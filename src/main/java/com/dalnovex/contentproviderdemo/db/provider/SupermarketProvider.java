/*
 * Serves three SQLite tables through content URIs whose first path segment names the table. Every
 * query, insert, update and delete first passes the URI through table(), so only the listed tables
 * are reachable, and then hands the call to a lazily opened supermarket.db. The inner helper
 * creates all three tables the first time the database file is opened.
 */
package com.dalnovex.contentproviderdemo.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * content://supermarketdb: the areainfos, cityinfos and locationinfos tables that AreaDao, CityDao
 * and LocationDao use. Rows come back in insertion order unless a sort order is given.
 */
public class SupermarketProvider extends ContentProvider {

    /**
     * The only paths accepted; each name has to match a CREATE TABLE statement below.
     */
    private static final String[] TABLES = {"areainfos", "cityinfos", "locationinfos"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Building the helper opens nothing; the file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DbHelper(getContext());
        return true;
    }

    /** The table is the URI's first path segment; any other path is refused. */
    private static String table(Uri uri) {
        // A URI with no path gives "", which matches no table, so it throws.
        String path = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        for (String table : TABLES) {
            if (table.equals(path)) {
                return table;
            }
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Optional row cap passed as the SQL LIMIT; for example cityinfos?limit=10 returns at most
        // 10 rows, and when it is absent the limit is null, meaning none.
        String limit = uri.getQueryParameter("limit");
        // Ordering by the AUTOINCREMENT _id column returns rows in the order they were inserted.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
                sortOrder == null ? "_id" : sortOrder, limit);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLite's insert returns -1 when it fails, which becomes null; otherwise the new row id
        // is appended, e.g. areainfos/5.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection matches every row of the table.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "supermarket.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the local row key, kept apart from the area_uid value the caller supplies.
            db.execSQL("CREATE TABLE areainfos (_id INTEGER PRIMARY KEY AUTOINCREMENT, area_uid INTEGER, area_p_uid INTEGER, area_name TEXT)");
            db.execSQL("CREATE TABLE cityinfos (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_uid INTEGER, city_name TEXT, city_type INTEGER)");
            db.execSQL("CREATE TABLE locationinfos (_id INTEGER PRIMARY KEY AUTOINCREMENT, location_uid INTEGER, location_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
