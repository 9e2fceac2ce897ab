/*
 * Writes one string to the cache on the TaskScheduler thread, then, only if a callback was given,
 * posts the boolean result to the main thread through SaveResultNotifier.
 */
package framework.http;

import framework.callback.Callback;

final class SaveFileTask implements Runnable {

    final String content;

    final String fileName;

    final Callback callback;

    SaveFileTask(String content , String fileName , Callback callback){
        this.content = content;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = FileCache.writeFile(content, fileName);
        if(callback != null){
            FileCache.mainHandler.post(new SaveResultNotifier(this, success));
        }
    }
}
