/*
 * Installs CrashHandler as the default uncaught-exception handler, and does so only in the main
 * process.
 */
package com.dalnovex.contentproviderdemo.app;

public class ProviderApplication extends MultiProcessApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        if (isMainProcess()) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }
}
