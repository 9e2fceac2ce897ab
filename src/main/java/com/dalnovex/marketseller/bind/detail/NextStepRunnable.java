/*
 * Runnable whose only work is calling submitBindRequest on SellerOffstoreNewBindFragment, so that
 * call can be deferred or posted.
 */
package com.dalnovex.marketseller.bind.detail;

class NextStepRunnable implements Runnable {
    final SellerOffstoreNewBindFragment fragment;

    NextStepRunnable(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.submitBindRequest();
    }
}
