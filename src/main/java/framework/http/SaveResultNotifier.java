/*
 * Runs on the main thread through FileCache.mainHandler and reports to the task's callback whether
 * the write succeeded.
 */
package framework.http;

class SaveResultNotifier implements Runnable {

    final SaveFileTask task;

    final boolean success;

    SaveResultNotifier(SaveFileTask task, boolean success){
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        task.callback.onResult(success);
    }

}
