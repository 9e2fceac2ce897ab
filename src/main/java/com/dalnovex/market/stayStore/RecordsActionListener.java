package com.dalnovex.market.stayStore;

import android.app.ProgressDialog;

import com.dalnovex.market.stayStore.adapter.CheckRecordsAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.stayStore.StoreApi;

/**
 * Row actions of MineRecordsAllFragment. A delete is sent with position -1, which
 * ontDeleteStoreInfo answers by dropping the selected row; modify opens the record in mode 1.
 */
class RecordsActionListener implements CheckRecordsAdapter.OnActionListener {
    final MineRecordsAllFragment fragment;

    RecordsActionListener(MineRecordsAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(String id) {
        fragment.progressDialog = ProgressDialog.show(fragment.getContext(), "", "删除中…", true);
        CoreBus.getCoreService(StoreApi.class).deleteJoin("&id=" + id, -1);
    }

    @Override
    public void onModify(String id) {
        RecordStoreActivity.startForStore(fragment.getContext(), id, 1);
    }
}
