/*
 * Builds a plain-text crash report for an uncaught exception, then passes the exception on to the
 * default handler that was in place before this one. The constructor captures that earlier
 * handler, so an instance must be created before it replaces the default, as ProviderApplication
 * does. The report holds the app's version name and code, the Android release and device model,
 * the exception message, and one stack frame per line.
 */
package com.dalnovex.contentproviderdemo.app;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.dalnovex.contentproviderdemo.debug.DebugMode;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Null when no default handler existed at construction; in that case nothing runs after this
     * handler.
     */
    private Thread.UncaughtExceptionHandler previousHandler = null;

    public CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        buildCrashReport(ex);
        if (DebugMode.isEnabled()) {
        }

        return true;
    }

    private String buildCrashReport(Throwable ex) {
        PackageInfo packageInfo = ProviderApplication.getInstance().getPackageInfo();
        StringBuffer crashReport = new StringBuffer();
        crashReport.append("Version: " + packageInfo.versionName + "(" + packageInfo.versionCode + ")\n");
        crashReport.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        crashReport.append("Exception: " + ex.getMessage() + "\n");
        StackTraceElement[] stackArray = ex.getStackTrace();
        for (int i = 0; i < stackArray.length; i++) {
            StackTraceElement element = stackArray[i];
            crashReport.append(element.toString() + "\n");
        }

        return crashReport.toString();
    }
}
