/*
 * Handler that catches any Exception thrown while dispatching a message or posted Runnable and
 * logs it through Logger, so the looper thread keeps running.
 */
package framework.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import framework.log.Logger;

public class TaskHandler extends Handler {

    public TaskHandler(Looper looper) {
        super(looper);
    }

    public TaskHandler() {
        super();
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
