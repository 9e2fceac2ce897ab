/*
 * DialogManager OK callback bound to a StoreHomePageFragment; its onOk takes no action.
 */
package com.dalnovex.market.storeHomePage;

import com.dalnovex.market.dialog.DialogManager;

class StoreHomeEmptyListener implements DialogManager.OkListener {
    final StoreHomePageFragment fragment;

    StoreHomeEmptyListener(StoreHomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onOk() {
    }
}
