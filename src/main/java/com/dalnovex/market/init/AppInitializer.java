package com.dalnovex.market.init;

import android.content.Context;

import com.dalnovex.market.application.MarketApplication;

import framework.context.ContextProvider;
import framework.context.ServiceLocator;

/**
 * Registers the application context for the framework code that has none of its own:
 * preferences, storage paths, the DAOs and Volley.
 */
public class AppInitializer {

    public static void init() {
        ServiceLocator.getInstance().register(ContextProvider.class, new ContextProvider() {
            @Override
            public Context getContext() {
                return MarketApplication.getAppContext();
            }
        });
    }
}
