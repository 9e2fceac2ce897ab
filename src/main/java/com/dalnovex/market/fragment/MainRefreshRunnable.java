/*
 * Runnable that re-requests the fragment's main data each time it is run.
 */
package com.dalnovex.market.fragment;

class MainRefreshRunnable implements Runnable {
    final MainFragment fragment;


    MainRefreshRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestMainData();
    }
}
