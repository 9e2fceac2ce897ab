/*
 * Formats a numeric timestamp string as yyyy-MM-dd in the default time zone.
 */
package com.dalnovex.market.util2;

import java.text.SimpleDateFormat;

public class DateFormatter {

	public static String formatDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// A string of exactly 10 characters is read as seconds and multiplied by 1000, so
		// "1234567890" becomes 1234567890000 ms; any other length is read as milliseconds.
		if (date.length() == 10) {
			Long t = new Long(date);
			return sdf.format(t * 1000);
		} else {
			return sdf.format(Long.parseLong(date));
		}
	}
}
