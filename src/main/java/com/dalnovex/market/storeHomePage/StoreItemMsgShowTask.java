/*
 * Delayed runnable that switches its StoreItemMsgFragment to status 3 when the handler runs it.
 */
package com.dalnovex.market.storeHomePage;

class StoreItemMsgShowTask implements Runnable {
    final StoreItemMsgFragment fragment;

    StoreItemMsgShowTask(StoreItemMsgFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.showStatus(3);
    }
}
