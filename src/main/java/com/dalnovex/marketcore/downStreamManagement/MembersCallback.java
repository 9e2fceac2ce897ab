/*
 * Forwards the reply to loadMembers as an onMembersData dispatch through IClientDispatcher, in the
 * parameter order IDownStreamManagementClient declares: the min_data_id given at construction,
 * then the MembersModel or null, then the MarketError or null.
 */
package com.dalnovex.marketcore.downStreamManagement;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.downStreamManagement.model.MembersModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MembersCallback implements GsonRequest.Listener {
    final DownStreamManagementRequest owner;
    /**
     * Holds the caller's min_data_id under another name; it is not part of the request itself.
     */
    final int position;

    MembersCallback(DownStreamManagementRequest impl, int position) {
        this.owner = impl;
        this.position = position;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null or non-MembersModel result dispatches with a null model and a null error.
        if (obj != null && obj instanceof MembersModel) {
            MembersModel model = (MembersModel) obj;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IDownStreamManagementClient.class, "onMembersData", position, model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IDownStreamManagementClient.class, "onMembersData", position, null, null);
        }
    }

    @Override
    public void onError(Exception obj) {
        // Only MarketError failures reach clients; other exceptions are dropped without any
        // dispatch.
        if (obj != null && obj instanceof MarketError) {
            final MarketError error = (MarketError) obj;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IDownStreamManagementClient.class, "onMembersData", position, null, error);
        }
    }
}
