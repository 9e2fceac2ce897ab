/*
 * Runs on the main thread through FileCache.mainHandler and hands the loaded text to the task's
 * callback.
 */
package framework.http;

class LoadResultNotifier implements Runnable {

    final LoadFileTask task;

    final String content;

    LoadResultNotifier(LoadFileTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        task.callback.onResult(content);
    }
}
