/*
 * Runnable posted with a delay by BaseApplication.onCreate; it starts location updates on the
 * application.
 */
package com.dalnovex.market.application;

class StartLocationTask implements Runnable {

    final BaseApplication application;

    StartLocationTask(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.startLocation();
    }
}
