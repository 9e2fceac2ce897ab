/*
 * Runnable posted by RecordUploadCallback that, when run, calls submitStoreData on the callback's
 * fragment.
 */
package com.dalnovex.market.stayStore;

class UploadNextTask implements Runnable {
    final RecordUploadCallback callback;

    UploadNextTask(RecordUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.submitStoreData();
    }
}
