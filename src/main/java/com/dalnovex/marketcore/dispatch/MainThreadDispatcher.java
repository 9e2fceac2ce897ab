/*
 * Implements IClientDispatcher by wrapping each call in a DispatchTask and posting it to a handler
 * on the main looper. CoreBus.post then runs on the main thread no matter which thread the network
 * callback used. dispatch returns at once, and tasks run later in the order they were posted.
 */
package com.dalnovex.marketcore.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.ICoreClient;

import framework.task.TaskHandler;

/**
 * 分发者，将任务都进行分发到主线程执行
 */
public class MainThreadDispatcher extends BaseCoreClient implements IClientDispatcher {

    /**
     * Bound to the main looper, so every posted task runs on the main thread.
     */
    protected final Handler handler = new TaskHandler(Looper.getMainLooper());

    @Override
    public void dispatch(Class<? extends ICoreClient> clientClass, String methodName,
            Object... args) {
        handler.post(new DispatchTask(clientClass, methodName, args));
    }


    /**
     * Holds one pending dispatch, captured at post time, until the main thread runs it.
     */
    protected static class DispatchTask implements Runnable {
        Class<? extends ICoreClient> clientClass;
        String methodName;
        Object[] args;

        protected DispatchTask(Class<? extends ICoreClient> clientClass, String methodName,
                Object... args) {
            super();
            this.clientClass = clientClass;
            this.methodName = methodName;
            this.args = args;
        }

        @Override
        public void run() {
            // args is forwarded as the same array, so a call such as dispatch(cls,
            // "onAddressListInfo", null, error) keeps the null in its position.
            CoreBus.post(clientClass, methodName, args);
        }
    }
}
