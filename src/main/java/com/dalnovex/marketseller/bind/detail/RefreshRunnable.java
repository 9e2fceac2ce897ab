/*
 * Runnable that calls submitUpdate on the held fragment when it runs, so that step can be posted
 * to a handler.
 */
package com.dalnovex.marketseller.bind.detail;

class RefreshRunnable implements Runnable {
    final SellerApplyOffstoreDetailFragment fragment;

    RefreshRunnable(SellerApplyOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.submitUpdate();
    }
}
