/*
 * Content URI for area rows; _ID and _COUNT come via DbColumns from BaseColumns.
 */
package com.dalnovex.contentproviderdemo.db.contract;

import android.net.Uri;

public class AreaUri implements DbColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://supermarketdb/areainfos");

}
