/*
 * Process-wide serial executor: one background HandlerThread runs posted Runnables in order
 * through a TaskHandler.
 */
package framework.task;

import android.os.HandlerThread;
import android.os.Looper;

public final class TaskScheduler {

    private volatile TaskHandler handler;
    private volatile Looper looper;
    HandlerThread thread = new HandlerThread("ScheduledTask");

    private TaskScheduler() {
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // never built on a null looper.
        looper = thread.getLooper();
        handler = new TaskHandler(looper);
    }

    public static TaskScheduler getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static final TaskScheduler instance = new TaskScheduler();
    }

    public boolean post(Runnable r) {
        // Removing first leaves at most one queued copy of the same Runnable object; posting it
        // again moves it to the end of the queue.
        handler.removeCallbacks(r);
        return handler.post(r);
    }
}
