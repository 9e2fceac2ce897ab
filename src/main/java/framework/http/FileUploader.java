/*
 * getInstance returns a shared object with no URL or listener that only starts uploads. Each
 * upload call builds a new FileUploader holding that call's URL, tag and listener, and posts it
 * with the file in an UploadTask to the TaskScheduler. upload(File, ...) runs the whole request,
 * blocking, on its calling thread, and reaches the listener only through post on the main looper:
 * initUpload, then onUploadProcess and onUploadResult, or onError once any step throws.
 */
package framework.http;

import android.os.Handler;
import android.os.Looper;

import framework.log.Logger;
import framework.task.TaskScheduler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends one file and form fields as a multipart POST on the task thread and hands the JSON reply
 * to the listener on the main thread.
 */
public class FileUploader {

	/** Gets the HTTP status, the reply text and the tag the upload was started with. */
	public interface JsonResponseListener {
		void onUploadResult(int statusCode, String response, int tag);

		default void onUploadProcess(int uploadSize) {
		}

		default void initUpload(int fileSize) {
		}

		default void onError(int tag) {
		}
	}

	private static final String BOUNDARY = "----MarketUploadBoundary";

	private static final FileUploader instance = new FileUploader(null, 0, null);

	private final String url;
	private final int tag;
	private final JsonResponseListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private FileUploader(String url, int tag, JsonResponseListener listener) {
		this.url = url;
		this.tag = tag;
		this.listener = listener;
	}

	public static FileUploader getInstance() {
		return instance;
	}

	public void uploadFile(String path, String fieldName, String url, int tag, JsonResponseListener listener, Map params) {
		upload(path, fieldName, url, tag, listener, params);
	}

	public void upload(String path, String fieldName, String url, int tag, JsonResponseListener listener, Map params) {
		File file = new File(path);
		TaskScheduler.getInstance().post(new UploadTask(new FileUploader(url, tag, listener), file, fieldName, file.getName(), params));
	}

	void upload(File file, String fieldName, String fileName, Map params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Object o : params.entrySet()) {
					Map.Entry entry = (Map.Entry) o;
					// Each form field is its own part (boundary line, header, blank line, value,
					// CRLF), and all fields come before the file part; keys and values are written
					// as their string forms.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			final int size = (int) file.length();
			post(new Runnable() {
				@Override
				public void run() {
					// initUpload and onUploadProcess both get the whole file size, one before the
					// file bytes are written and one after they are flushed.
					listener.initUpload(size);
				}
			});
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
					+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			try {
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
			}
			// The leading CRLF ends the file bytes, and the trailing -- marks the last part.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.flush();
			post(new Runnable() {
				@Override
				public void run() {
					listener.onUploadProcess(size);
				}
			});
			final int status = conn.getResponseCode();
			// Statuses of 400 and up are read from the error stream, which may be null; the loop
			// guard then leaves an empty response.
			InputStream reply = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			while (reply != null && (read = reply.read(buffer)) != -1) {
				text.write(buffer, 0, read);
			}
			final String response = text.toString("UTF-8");
			conn.disconnect();
			post(new Runnable() {
				@Override
				public void run() {
					listener.onUploadResult(status, response, tag);
				}
			});
		} catch (Exception e) {
			// Any failure, such as a bad URL or an unreadable file, is logged and reported as
			// onError with no status.
			Logger.logException(e);
			post(new Runnable() {
				@Override
				public void run() {
					listener.onError(tag);
				}
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void post(Runnable r) {
		// A null listener silences every callback while the upload still runs.
		if (listener != null) {
			mainHandler.post(r);
		}
	}
}
