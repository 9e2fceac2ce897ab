/*
 * Application class that adds global setup, in the main process, on top of BaseApplication's
 * location setup. It records the start time and makes itself and its application context available
 * through static getters. It then registers the core services, runs the app initializer, prepares
 * storage paths, the HTTP queue and the image loader, and configures analytics.
 */
package com.dalnovex.market.application;

import android.content.Context;
import android.content.res.Configuration;

import com.dalnovex.market.init.AppInitializer;
import com.dalnovex.marketcore.CoreBus;
import com.umeng.analytics.MobclickAgent;

import framework.http.VolleyRequests;
import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.util.StoragePaths;

/**
 * 应用上下文对象,管理全局上下文变量 </br>
 */
public class MarketApplication extends BaseApplication {

    private static Context appContext;

    public static long startTimeMillis;

    private static MarketApplication instance;

    @Override
    public void onCreate() {
        // Runs BaseApplication's setup first; its location task is only posted, so it runs after
        // the registrations below.
        super.onCreate();
        if (this.isMainProcess()) {
            MarketApplication.startTimeMillis = System.currentTimeMillis();
            Logger.debug("MarketApplication", "start System.currentTimeMillis() = " + MarketApplication.startTimeMillis);

            MarketApplication.instance = this;
            MarketApplication.appContext = this.getApplicationContext();

            // Registered before the initializers below and before the delayed location start,
            // whose receiver looks up services through CoreBus.
            CoreBus.registerAllCores();
            AppInitializer.init();

            StoragePaths.init();
            VolleyRequests.initialize(appContext);
            ImageLoaderManager.getInstance().init(MarketApplication.appContext);

            MobclickAgent.setDebugMode(false);
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }

    /**
     * Returns null before onCreate has run and in processes other than the main one; getAppContext
     * behaves the same way.
     */
    public static MarketApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
