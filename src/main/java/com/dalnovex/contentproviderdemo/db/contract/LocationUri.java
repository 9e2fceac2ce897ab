/*
 * Content URI for location rows; _ID and _COUNT come via DbColumns from BaseColumns.
 */
package com.dalnovex.contentproviderdemo.db.contract;

import android.net.Uri;

public class LocationUri implements DbColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://supermarketdb/locationinfos");

}
