/*
 * Tells whether external storage is currently mounted and ready for files.
 */
package framework.util;

import android.os.Environment;

public class SdCardUtils {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
