/*
 * Works out which of the app's processes is running by matching the current pid against the
 * ActivityManager's running-process list. It records the result as a numeric type that
 * isMainProcess reads. onCreate finishes the base setup first and only then classifies the
 * process.
 */
package com.dalnovex.contentproviderdemo.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class MultiProcessApplication extends BaseApplication {

    private final String mainProcessName = "com.example.community";

    private final String bdMapProcessName = "com.example.community.bdmap";

    /**
     * Holds -1 until onCreate runs, then 0 for the main process or 1 for the bdmap process, so
     * isMainProcess returns false before onCreate.
     */
    private int processType = -1;

    @Override
    public void onCreate() {
        super.onCreate();

        initProcessType();
    }

    public boolean isMainProcess() {
        return (processType == 0);
    }

    private void initProcessType() {
        String process = getCurrentProcessName();
        if (mainProcessName.equals(process)) {
            processType = 0;
        } else if (bdMapProcessName.equals(process)) {
            processType = 1;
        } else {
            // Any other name counts as the main process, and so does the case where no entry
            // matches the pid.
            processType = 0;
        }
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
