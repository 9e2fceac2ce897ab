package com.dalnovex.market.stayStore.ui;

/**
 * Calls the presenter's dismissLoading whenever this runnable is run.
 */
class DismissLoadingRunnable implements Runnable {
    final RecordStoreTmpFragment fragment;

    DismissLoadingRunnable(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.dismissLoading();
    }
}
