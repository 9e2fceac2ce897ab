/*
 * Application base class whose setup runs only in the app's main process. There it creates a
 * main-thread handler, a static cache table and a location client with default options,
 * initializes the map SDK, and schedules the start of location updates 200 ms later through
 * StartLocationTask. Each fix reaches a LocationReceiver, which stores it in lastLocation for
 * getLastLocation. Other processes skip this setup, so these fields stay null there.
 */
package com.dalnovex.market.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import framework.location.LocationHelper;
import framework.log.Logger;

import java.util.Hashtable;

/**
 * 应用上下文对象</br>
 */
public class BaseApplication extends Application {

    private LocationHelper locationClient;
    private Handler mainHandler;

    private static Hashtable<String, Object> cache;

    BDLocation lastLocation;

    /**
     * Created together with the instance, so the same listener object is registered in
     * startLocation and removed in stopLocation.
     */
    private BDLocationListener locationListener = new LocationReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        if (this.isMainProcess()) {
            mainHandler = new Handler();
            cache = new Hashtable<String, Object>();
            locationClient = new LocationHelper(this.getApplicationContext());
            locationClient.setOption(locationClient.getDefaultOption());
            SDKInitializer.initialize(this.getApplicationContext());

            // The task runs on the main looper only after onCreate has returned, so a subclass's
            // setup in onCreate is finished before location updates begin.
            mainHandler.postDelayed(new StartLocationTask(this), 200);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here because attachBaseContext runs before onCreate, so classes from secondary
        // dex files can be loaded in onCreate.
        MultiDex.install(this);
    }

    /**
     * Finds the running process with this pid and returns true only if its name equals the package
     * name; a process named "<package>:remote" gives false.
     */
    protected boolean isMainProcess() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        String packageName = this.getPackageName();
        boolean result = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == myPid) {
                if (packageName.equals(processInfo.processName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public BDLocation getLastLocation(){
        return lastLocation;
    }

    /**
     * Requires locationClient, which exists only after onCreate has run in the main process.
     */
    public void startLocation() {
        locationClient.registerListener(locationListener); // 设置监听器
        locationClient.start();// 开始地图定位
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.unregisterListener(locationListener); // 移除监听器
            locationClient.stop();// 停止地图定位
        }
    }


    public void logMessage(String message) {
        try {
            Logger.debug("BaseApplication", "BaseApplication = " + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
