/*
 * Runnable posted to the fragment's handler by UploadResultListener. It reaches the fragment
 * through that listener and calls the presenter's reloadData.
 */
package com.dalnovex.market.stayStore.ui;

class DismissLoadingTask implements Runnable {
    final UploadResultListener listener;

    DismissLoadingTask(UploadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.presenter.reloadData();
    }
}
