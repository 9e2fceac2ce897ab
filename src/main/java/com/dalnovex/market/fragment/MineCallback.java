/*
 * Dialog OK listener bound to a MineFragment; its onOk does nothing.
 */
package com.dalnovex.market.fragment;

import com.dalnovex.market.dialog.DialogManager;

class MineCallback implements DialogManager.OkListener {

    final MineFragment fragment;

    MineCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
    }
}
