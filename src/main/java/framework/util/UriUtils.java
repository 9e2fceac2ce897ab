/*
 * Looks up the file-system path for a media content Uri by querying its DATA column and reading
 * the first row, then closes the cursor.
 */
package framework.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

	public static String getFilePathFromUri(Uri uri, ContentResolver resolver) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
		try {
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			return cursor.getString(columnIndex);
		} finally {
			cursor.close();
		}
	}
}
