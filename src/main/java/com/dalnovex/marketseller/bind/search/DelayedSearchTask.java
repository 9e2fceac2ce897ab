/*
 * Runnable that searchKeyword posts when no location was known; when it runs it requests the first
 * result page in mode 0.
 */
package com.dalnovex.marketseller.bind.search;

class DelayedSearchTask implements Runnable {

    final SellerSearchBindOffstoreFragment fragment;

    DelayedSearchTask(SellerSearchBindOffstoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(0);
    }
}
