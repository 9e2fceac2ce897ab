/*
 * Resolves the app's data, log, cache and picture directories when init runs, then creates them.
 * The paths default to the internal files directory. When the SD card is mounted they move to the
 * external files directory. Otherwise they go to the first read-writable root that findStorageRoot
 * finds, which is either a listed root or a visible subdirectory of one. init must run before
 * getPicDir or getCacheDir, which return null until then.
 */
package framework.util;

import framework.context.ServiceLocator;
import framework.context.ContextProvider;

import java.io.File;

public class StoragePaths {
	private static String storageRoot;
	private static String cacheRoot;
	private static String filesRoot;
	private static String dataDir;
	private static String logDir;
	private static String picDir;
	private static String cacheDir;

	/**
	 * Candidate roots, tried in this order.
	 */
	public static final String[] storageRoots = new String[] { "/mnt/", "/emmc/", };

	private static void findStorageRoot() {
		// Searches only when no SD card is mounted, because init then uses the external files
		// directory instead.
		if (!SdCardUtils.isMounted()) {
			for (String root : storageRoots) {
				if (FileUtils.isReadWritable(root)) {
					storageRoot = root;
					return;
				} else {

					File dir = new File(root);
					File[] files = dir.listFiles();
					if (dir.isDirectory() && files != null) {

						for (File file : files) {

							if (file != null && file.isDirectory()
									&& !file.isHidden()
									&& FileUtils.isReadWritable(file.getPath())) {
								storageRoot = file.getPath();
								// Keeps the same trailing-separator form as the entries in
								// storageRoots.
								if (!storageRoot.endsWith(File.separator))
									storageRoot += File.separator;
								return;
							}
						}
					}
				}
			}
		}

	}

	public static void init() {
		findStorageRoot();
		cacheRoot = ServiceLocator.getInstance().get(ContextProvider.class).getContext().getCacheDir()
				.getAbsolutePath().concat(File.separator);
		filesRoot = ServiceLocator.getInstance().get(ContextProvider.class).getContext().getFilesDir()
				.getAbsolutePath().concat(File.separator);

		dataDir = filesRoot + "data/";

		logDir = filesRoot + "data/.log/";
		cacheDir = filesRoot + "data/.cache/";
		picDir = filesRoot + "data/pic/.nomedia/";

		String path = null;

		if (SdCardUtils.isMounted()) {

			path = ServiceLocator.getInstance().get(ContextProvider.class).getContext()
					.getExternalFilesDir(null).getAbsolutePath();
		} else {
			if (null != storageRoot) {
				path = storageRoot;
			}

		}
		// Replaces all four internal defaults with the same layout under the chosen root.
		if (path != null) {
			dataDir = path.concat(File.separator) + "data/";

			logDir = path.concat(File.separator) + "data/.log/";
			cacheDir = path.concat(File.separator) + "data/.cache/";
			picDir = path.concat(File.separator) + "data/pic/.nomedia/";
		}

		// mkdirs also creates missing parent directories; the result is not checked.
		File dirLog = new File(dataDir);
		if (!dirLog.exists()) {
			dirLog.mkdirs();
		}

		dirLog = new File(logDir);
		if (!dirLog.exists()) {
			dirLog.mkdirs();
		}

		dirLog = new File(cacheDir);
		if (!dirLog.exists()) {
			dirLog.mkdirs();
		}

		dirLog = new File(picDir);
		if (!dirLog.exists()) {
			dirLog.mkdirs();
		}
	}

	public static String getPicDir() {
		return picDir;
	}

	public static String getCacheDir() {
		return cacheDir;
	}

}
