/*
 * Backs GsonRequest's response cache with one file per cache name. The async methods hand the
 * blocking writeFile and readFile to SaveFileTask and LoadFileTask. readFile turns a missing or
 * empty file into null, which the load path treats as a miss.
 */
package framework.http;

import android.os.Handler;
import android.os.Looper;

import framework.callback.Callback;
import framework.log.Logger;
import framework.task.TaskScheduler;
import framework.util.FileUtils;
import framework.util.StoragePaths;

import java.io.File;

/**
 * Stores strings as files under StoragePaths.getCacheDir(). The async methods run on
 * TaskScheduler and report back on the main thread through mainHandler.
 */
public class FileCache {
	/**
	 * Bound to the main looper, so it can be built on any thread and everything posted to it runs
	 * on the UI thread.
	 */
	static Handler mainHandler = new Handler(Looper.getMainLooper());;

    /**
     * callback may be null; the file is still written.
     */
    public static void saveFileAsync(String data, String filename,Callback<Boolean> callback) {
        TaskScheduler.getInstance().post(new SaveFileTask(data,filename,callback));
    }

    public static boolean writeFile(String data,String filename){
        File cacheFile = null;
        boolean success = false;
        // The directory string and the name are joined with no separator added, so one of them
        // must supply it.
        cacheFile = new File(StoragePaths.getCacheDir() + filename);
        if (cacheFile != null) {
            try {
                if (!cacheFile.exists()) {
                    cacheFile.getParentFile().mkdirs();
                    cacheFile.createNewFile();
                }
                FileUtils.writeFile(cacheFile.getAbsolutePath(), data);
                success = true;
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return success;
    }

    /**
     * With a null callback nothing is read.
     */
    public static void loadFileAsync(String filename,Callback<String> callback) {
        if(callback != null){
            TaskScheduler.getInstance().post(new LoadFileTask(filename, callback));
        }
    }

    static String readFile(String filename){
        File cacheFile = null;
        String data = null;
        cacheFile = new File(StoragePaths.getCacheDir() + filename);
        if (cacheFile != null) {
            try {
                // A missing file is created empty, so a first read gets "" and returns null.
                if (!cacheFile.exists()) {
                    cacheFile.getParentFile().mkdirs();
                    cacheFile.createNewFile();
                }
                data = FileUtils.readFile(cacheFile.getAbsolutePath());
                // an empty file counts as no cached data
                if(data.equals("")){
                    data = null;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return data;
    }
}
