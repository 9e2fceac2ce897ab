/*
 * Stores recent search keywords for each type in the searchHistory table, keeping up to 20 per
 * type with the newest first. Each method gets a database from the shared instance, runs one
 * query, insert or delete, and closes it, so calls never share an open connection. addKeyword
 * builds on getKeywords and deleteKeyword to trim and de-duplicate before inserting.
 */
package com.dalnovex.market.searchhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalnovex.market.application.MarketApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao extends SearchHistoryHelper {

    private static SearchHistoryDao instance = null;

    public SearchHistoryDao(Context context) {
        super(context);
    }

    /**
     * Lazily builds one shared instance on the application context under a class lock. The other
     * methods use that instance's database, so it is expected to exist before they run.
     */
    public static SearchHistoryDao getInstance() {
        synchronized (SearchHistoryDao.class) {
            if (null == instance) {
                instance = new SearchHistoryDao(MarketApplication.getInstance());
            }
        }
        return instance;
    }

    public Long addKeyword(String keyword, int type) {
        List<String> keywords = getKeywords(type);

        // With 20 stored for a type, the loop deletes the oldest, the last in the id-descending
        // list, leaving 19, and the insert brings the count back to 20. A keyword already present
        // is deleted first, so its new row sorts first.
        while (keywords.size() >= 20) {
            deleteKeyword(type, keywords.remove(keywords.size() - 1));
        }
        if (keywords.contains(keyword)) {
            deleteKeyword(type, keyword);
        }

        SQLiteDatabase db = instance.getWritableDatabase();
        Long cnt = 0L;
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("keywords", keyword);
            values.put("typeid", type);
            // Returns the new row id, or 0 if no database was obtained; SQLite's insert gives -1
            // on failure.
            cnt = db.insert("searchHistory", null, values);
            if (db != null) {
                db.close();
            }
        }
        return cnt;
    }

    public List<String> getKeywords(int type) {
        SQLiteDatabase db = instance.getReadableDatabase();
        List<String> keywords = new ArrayList<String>();
        if (db != null) {
            // Ordered by id descending, so index 0 holds the most recent insert.
            Cursor cursor = db.query("searchHistory",
                    new String[] {
                        "keywords"
                    }, "typeid = ?", new String[]
                    {
                        String.valueOf(type)
                    }, null, null, "id" + " " + "desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(cursor.getColumnIndex("keywords"));
                    keywords.add(value);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        return keywords;
    }

    public int deleteByType(int type) {
        int cnt = 0;
        SQLiteDatabase db = instance.getWritableDatabase();
        if (db != null) {
            cnt = db.delete("searchHistory", "typeid = ?", new String[]
                    {
                        String.valueOf(type)
                    });
            if (db != null) {
                db.close();
            }
        }
        return cnt;
    }

    public int deleteKeyword(int type, String keyword) {
        int cnt = 0;
        SQLiteDatabase db = instance.getWritableDatabase();
        if (db != null) {
            cnt = db.delete("searchHistory", "typeid = ? and keywords = ? ", new String[]
                    {
                        String.valueOf(type), String.valueOf(keyword)
                    });
            if (db != null) {
                db.close();
            }
        }
        return cnt;
    }
}
