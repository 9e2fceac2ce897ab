/*
 * Click listener for a row's default marker. It asks CashAccountApi to make its item the default
 * withdrawal account.
 */
package com.dalnovex.market.cashAccount.adapter;

import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.cashAccount.CashAccountApi;
import com.dalnovex.marketcore.cashAccount.model.CashAccountItem;

/**
 * 设为默认提现账号
 */
class DefaultAccountClickListener implements View.OnClickListener {
    final CashAccountAdapter adapter;
    final CashAccountItem item;

    DefaultAccountClickListener(CashAccountAdapter adapter, CashAccountItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The numeric id is turned into text with String.valueOf, so an id of 42 is sent as "42".
        CoreBus.getCoreService(CashAccountApi.class).setDefaultAccount(String.valueOf(item.getId()));
    }
}
