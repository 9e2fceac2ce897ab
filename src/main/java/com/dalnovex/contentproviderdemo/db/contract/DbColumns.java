/*
 * Shared column base: implementers inherit BaseColumns' _ID and _COUNT constants.
 */
package com.dalnovex.contentproviderdemo.db.contract;

import android.provider.BaseColumns;

public interface DbColumns extends BaseColumns {

}
