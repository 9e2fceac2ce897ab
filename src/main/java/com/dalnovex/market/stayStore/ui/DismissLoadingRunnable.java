package com.dalnovex.market.stayStore.ui;

/**
 * Submits the store once no image is left to upload.
 */
class DismissLoadingRunnable implements Runnable {
    final RecordStoreTmpFragment fragment;

    DismissLoadingRunnable(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.reloadData();
    }
}
