/*
 * Defines the searchHistory.db SQLite database at version 1, creating the searchHistory table on
 * first open with an integer primary-key id, keyword text and a type id. Upgrades and downgrades
 * leave it unchanged.
 */
package com.dalnovex.market.searchhistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {

	/**
	 * Values for the typeid column; the DAO itself accepts any int.
	 */
	public static int TYPE_0 = 0;
	
	public static int TYPE_1 = 1;
	
	public static int TYPE_2 = 2;
	
	public static int TYPE_3 = 3;
	
    public final String createTableSql = "create table if not exists searchHistory " +
            "(id integer primary key," +
            "keywords varchar, " +
            "typeid integer)";


    public SearchHistoryHelper(Context context) {
        super(context, "searchHistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
