/*
 * Small file helpers: a check that a path exists and is both readable and writable, a read of a
 * whole file into a string, a buffered stream copy, and a write of a string to a file. The readers
 * and writers close the file streams they open themselves, even when the copy or write throws.
 */
package framework.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	public static boolean isReadWritable(String path) {
		boolean result = false;
		if (path != null && path.length() > 0) {
			File file = new File(path);
			if (file != null && file.exists() && file.canRead()
					&& file.canWrite()) {
				result = true;
			}
		}

		return result;
	}

	public static String readFile(String filename) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		FileInputStream is = new FileInputStream(filename);
		try {
			copy(is, buffer);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}

		// The bytes are decoded as UTF-8 whatever the platform default charset is.
		return new String(buffer.toByteArray(), "UTF-8");
	}

	public static void copy(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[4096 * 2];
		int len;
		// Reads 8 KB chunks until end of stream; neither stream is closed here, so the caller
		// keeps ownership of both.
		while ((len = input.read(buffer)) != -1) {
			output.write(buffer, 0, len);
		}
	}

	public static void writeFile(String fullPath, String data)
			throws IOException {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(new File(fullPath));
			BufferedOutputStream outputBuffer = new BufferedOutputStream(
					outputStream);
			outputBuffer.write(data.getBytes());
			outputBuffer.flush();
			outputBuffer.close();
		} finally {
			// Closes the file stream when the write or flush threw before the buffer was closed,
			// so the file handle is not left open.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {
				}
			}
		}
	}

}
