/*
 * Reads a cache file on the TaskScheduler thread and, only when the content is non-empty, posts a
 * LoadResultNotifier to the main thread; on a miss the callback is not called.
 */
package framework.http;

import android.text.TextUtils;

import framework.callback.Callback;

final class LoadFileTask implements Runnable {

    final String fileName;

    final Callback callback;

    LoadFileTask(String fileName,Callback callback) {
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        String content = FileCache.readFile(fileName);
        if(!TextUtils.isEmpty(content) && callback != null){
            FileCache.mainHandler.post(new LoadResultNotifier(this, content));
        }
    }
}
